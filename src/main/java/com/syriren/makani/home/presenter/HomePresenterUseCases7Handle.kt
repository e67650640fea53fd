package com.syriren.makani.home.presenter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Collects the upstream flow, passing on only AddressProposalEvent values.
class HomePresenterUseCases7Handle(
    private val upstream: Flow<Any>,
) : Flow<Any> {
    /**
     * Each collect builds a fresh filtering receiver, so the flow stays cold and can be collected
     * again.
     */
    override suspend fun collect(collector: FlowCollector<Any>) {
        val receiver = HomePresenterUseCases7HandleCollector(collector)
        upstream.collect(receiver)
    }
}
