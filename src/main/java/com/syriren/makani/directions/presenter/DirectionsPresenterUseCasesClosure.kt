package com.syriren.makani.directions.presenter

import com.syriren.makani.common.usecase.UseCase
import kotlinx.coroutines.flow.Flow

internal class DirectionsPresenterUseCasesClosure(private val useCase: UseCase) : (Flow<Any?>) -> Flow<*> {
    override fun invoke(flow: Flow<Any?>): Flow<*> = useCase.invoke(RouteEventFlow(flow))
}
