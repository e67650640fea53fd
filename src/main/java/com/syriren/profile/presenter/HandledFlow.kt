package com.syriren.profile.presenter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes every value of the upstream flow through HandledFlowCollector.
class HandledFlow(val upstream: Flow<Any>) : Flow<Any?> {
    /**
     * Every collect re-collects upstream through a fresh HandledFlowCollector wrapper.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(HandledFlowCollector(collector))
    }
}
