package com.syriren.makani.common.usecase

import kotlinx.coroutines.flow.FlowCollector

class FilteredCollector : FlowCollector<Any?> {
    // Template of the inlined filterIsInstance collector; the reified type check is only filled in at inline sites.
    override suspend fun emit(value: Any?) {
        // Reaching this body always throws NullPointerException, for any value including null.
        throw NullPointerException()
    }
}
