/*
 * Adapts a HomeMapEvent flow for MapEventUseCase: invoke wraps the flow in
 * HomePresenterUseCasesInvokeInlinedHandleClosure6x1 and returns whatever receiver.transform
 * builds from that wrapper.
 */
package com.syriren.makani.home.presenter

import com.syriren.makani.home.presenter.internal.MapEventUseCase
import kotlinx.coroutines.flow.Flow

internal class HomePresenterUseCasesClosure6(
    private val receiver: MapEventUseCase,
) : (Flow<HomeMapEvent>) -> Flow<Any> {
    override fun invoke(flow: Flow<HomeMapEvent>): Flow<Any> {
        val upstream = HomePresenterUseCasesInvokeInlinedHandleClosure6x1(flow)
        return receiver.transform(upstream)
    }
}
