/*
 * Wraps an Int flow so each upstream value reaches the collector only if the screen's sign-in
 * control is enabled when that value arrives.
 */
package com.syriren.makani.signin

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SignInScreenOnAttachedToWindowInlinedFilterClosure(
    private val flow: Flow<Int>,
    private val screen: SignInScreen
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        // The enabled state is read anew for each value, and values dropped while the control is
        // disabled are not replayed later.
        flow.collect { v ->
            if (screen.binding.signIn.isEnabled) collector.emit(v)
        }
    }
}
