package com.syriren.makani.common.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UseCaseHandleInlinedFilterIsInstanceClosure : Flow<Any?> {
    // Template of the inlined filterIsInstance flow; the reified type check is only filled in at inline sites.
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Collecting this flow always throws NullPointerException before the collector receives
        // anything.
        throw NullPointerException()
    }
}
