package com.syriren.signup

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collecting this flow never emits a value; every collect call ends in the exception below.
 */
class SignUpEventUseCaseHandleInlinedFilterIsInstanceClosure : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The reified type check only exists at inline call sites; this body always fails
        throw NullPointerException()
    }
}

/**
 * Private to this file, so only code here can pass this collector to a flow.
 */
private class Collector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The reified type check only exists at inline call sites; this body always fails
        throw NullPointerException()
    }
}
