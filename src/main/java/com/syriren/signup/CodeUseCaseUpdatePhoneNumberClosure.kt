/*
 * Turns a SetPhoneNumber event into one emitted reducer that stores the new number in the sign-up
 * model, wrapped by validIf.
 */
package com.syriren.signup

import com.syriren.makani.common.validation.validIf
import kotlinx.coroutines.flow.FlowCollector

internal class CodeUseCaseUpdatePhoneNumberClosure(
    private val number: VerificationEvent.SetPhoneNumber
) : suspend (FlowCollector<suspend (SignUpUiModel) -> SignUpUiModel>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<suspend (SignUpUiModel) -> SignUpUiModel>) = collector.emit { model ->
        model.copy(
            phoneNumber = number.value.validIf({ value -> !value.internationalNumber.isBlank() })
        )
    }
}
