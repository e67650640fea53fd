/*
 * Adapts a collector of navigation steps so it can receive whole sign-up UI models, forwarding
 * only each model's current step.
 */
package com.syriren.makani.signup

import com.syriren.signup.NavigationStep
import com.syriren.signup.SignUpUiModel
import kotlinx.coroutines.flow.FlowCollector

internal class SignUpPhoneNumberScreenMapCollector(private val collector: FlowCollector<NavigationStep>) :
    FlowCollector<SignUpUiModel> {
    override suspend fun emit(value: SignUpUiModel) {
        collector.emit(value = value.currentStep)
    }
}
