/*
 * Emits one reducer to the collector; given a model, it stores the event's phone number and
 * rewraps the current password, revalidating both as non-blank and leaving other fields unchanged.
 */
package com.syriren.signin

import com.syriren.makani.common.validation.validIf
import kotlinx.coroutines.flow.FlowCollector

internal class SignInPresenterUpdatePhoneNumberClosure(
    private val event: SignInEvent.SetPhoneNumber,
) : suspend (FlowCollector<suspend (SignInUiModel) -> SignInUiModel>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<suspend (SignInUiModel) -> SignInUiModel>) {
        collector.emit {
            it.copy(
                phoneNumber = event.value.validIf { it.number.isNotBlank() },
                password = it.password.value.validIf { it.isNotBlank() }
            )
        }
    }
}
