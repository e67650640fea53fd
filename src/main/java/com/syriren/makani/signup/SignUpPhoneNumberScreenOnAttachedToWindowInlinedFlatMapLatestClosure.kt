/*
 * For each navigation step, forwards the phone-number changes from the screen's input field to the
 * collector, or forwards nothing.
 */
package com.syriren.makani.signup

import com.syriren.makani.common.PhoneNumber
import com.syriren.signup.NavigationStep
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.emitAll

// Emits phone number changes only while the phone number step is shown
class SignUpPhoneNumberScreenOnAttachedToWindowInlinedFlatMapLatestClosure(
    private val screen: SignUpPhoneNumberScreen
) : suspend (FlowCollector<PhoneNumber>, NavigationStep) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<PhoneNumber>,
        value: NavigationStep
    ) {
        // Any step other than PhoneNumber gives an empty flow, so emitAll returns right away
        // without emitting anything.
        val flow = if (value == NavigationStep.PhoneNumber) {
            screen.binding.phoneNumber.distinctPhoneNumberChanges(skipEmpty = false)
        } else {
            emptyFlow()
        }
        collector.emitAll(flow)
    }
}
