/*
 * Wraps a flow of sign-up events so that whoever collects it receives only the ChangeStep events.
 */
package com.syriren.signup

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SignUpEventFlow(private val flow: Flow<SignUpEvent>) : Flow<SignUpEvent> {

    override suspend fun collect(collector: FlowCollector<SignUpEvent>) {
        flow.collect(SignUpEventCollector(collector))
    }

}
