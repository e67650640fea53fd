package com.syriren.resetpassword

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Template of an inlined reified type filter; it only works once inlined.
internal class ResetPasswordEventUseCaseHandleInlinedFilterIsInstanceClosure : Flow<Any?> {

    /**
     * Always throws UnsupportedOperationException, so collecting this flow directly never yields
     * events.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        throw UnsupportedOperationException()
    }
}
