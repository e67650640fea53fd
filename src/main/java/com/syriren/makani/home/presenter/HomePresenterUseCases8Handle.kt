package com.syriren.makani.home.presenter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Collects the upstream flow, passing on only RemoveHome values.
class HomePresenterUseCases8Handle(
    private val upstream: Flow<Any>,
) : Flow<Any> {
    /**
     * A new receiver per collection means separate collectors never share filtering state.
     */
    override suspend fun collect(collector: FlowCollector<Any>) {
        val receiver = HomePresenterUseCases8HandleCollector(collector)
        upstream.collect(receiver)
    }
}
