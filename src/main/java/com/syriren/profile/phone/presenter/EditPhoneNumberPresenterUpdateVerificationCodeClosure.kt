/*
 * Turns a SetVerificationCode into one model update that replaces the verification code.
 */
package com.syriren.profile.phone.presenter

import com.syriren.makani.common.validation.validIf
import kotlinx.coroutines.flow.FlowCollector

internal class EditPhoneNumberPresenterUpdateVerificationCodeClosure(
    private val code: SetVerificationCode
) : suspend (FlowCollector<suspend (EditPhoneNumberUiModel) -> EditPhoneNumberUiModel>) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<suspend (EditPhoneNumberUiModel) -> EditPhoneNumberUiModel>
    ) {
        // The code is marked valid only when it is not blank, so whitespace-only input is stored
        // as invalid.
        collector.emit { model ->
            model.copy(verificationCode = code.verificationCode.validIf { it.isNotBlank() })
        }
    }
}
