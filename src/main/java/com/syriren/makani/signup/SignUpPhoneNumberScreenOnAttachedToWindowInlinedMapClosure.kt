/*
 * Presents an upstream flow of sign-up UI models as a flow of their current navigation steps.
 */
package com.syriren.makani.signup

import com.syriren.signup.NavigationStep
import com.syriren.signup.SignUpUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SignUpPhoneNumberScreenOnAttachedToWindowInlinedMapClosure(
    private val upstream: Flow<SignUpUiModel>
) : Flow<NavigationStep> {
    override suspend fun collect(collector: FlowCollector<NavigationStep>) {
        // Each collect call runs upstream once through a new mapping collector.
        upstream.collect(SignUpPhoneNumberScreenMapCollector(collector = collector))
    }
}
