/*
 * Forwards each emitted value to the wrapped collector only while the screen's next button is
 * enabled.
 */
package com.syriren.makani.signup

import kotlinx.coroutines.flow.FlowCollector

class NextButtonEnabledCollector(
    private val collector: FlowCollector<Int>,
    private val screen: SignUpPhoneNumberScreen
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        if (screen.binding.next.isEnabled) {
            collector.emit(value)
        }
    }

}
