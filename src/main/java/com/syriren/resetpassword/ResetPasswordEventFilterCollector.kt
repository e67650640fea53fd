package com.syriren.resetpassword

import kotlinx.coroutines.flow.FlowCollector

// Template of the collector behind an inlined reified type filter; it only works once inlined.
internal class ResetPasswordEventFilterCollector : FlowCollector<Any?> {

    /**
     * Always throws, so emitting through this class outside the inlined filter fails.
     */
    override suspend fun emit(value: Any?) {
        throw UnsupportedOperationException()
    }
}
