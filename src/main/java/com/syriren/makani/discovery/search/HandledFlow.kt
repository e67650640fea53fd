package com.syriren.makani.discovery.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Re-emits the source flow through the handling collector.
class HandledFlow(
    val source: Flow<Any?>
) : Flow<Any?> {

    /**
     * Each collect subscribes to source again, wrapping the caller's collector in a fresh
     * instance.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(DiscoverySearchPresenterUseCasesInvokeInlinedHandleClosure4x1x2(collector))
    }
}
