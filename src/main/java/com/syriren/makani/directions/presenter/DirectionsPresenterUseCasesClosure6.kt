package com.syriren.makani.directions.presenter

import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.common.usecase.handle

import kotlinx.coroutines.flow.Flow

internal class DirectionsPresenterUseCasesClosure6(
    private val useCase: UseCase,
) : (Flow<Any>) -> Flow<Any> {

    override fun invoke(upstream: Flow<Any>): Flow<Any> = useCase.handle<DirectionsEvent.RemoveStop>(upstream)
}
