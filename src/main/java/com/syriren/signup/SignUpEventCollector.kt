package com.syriren.signup

import kotlinx.coroutines.flow.FlowCollector

// Passes on only ChangeStep events to the downstream collector.
internal class SignUpEventCollector(private val collector: FlowCollector<SignUpEvent>) :
    FlowCollector<SignUpEvent> {

    /**
     * Anything other than a ChangeStep is dropped without suspending, so the downstream collector
     * never sees other events.
     */
    override suspend fun emit(value: SignUpEvent) {
        if (value is ChangeStep) collector.emit(value)
    }

}
