/*
 * Screen state for editing a phone number. It holds the validated number and code, request and
 * loading flags, and an optional prompt exposed through Promptable.
 */
package com.syriren.profile.phone.presenter

import com.syriren.makani.common.PhoneNumber
import com.syriren.makani.common.Promptable
import com.syriren.makani.common.validation.Validated
import com.syriren.makani.domain.LoadingState

data class EditPhoneNumberUiModel(
    val phoneNumber: Validated<PhoneNumber>,
    val verificationCode: Validated<String>,
    val requestingVerificationCode: Boolean,
    val loadingState: LoadingState,
    val promptMessage: String?
) : Promptable<EditPhoneNumberUiModel, String> {
    /**
     * Evaluated per instance, so each copy() recomputes it from both fields.
     */
    val valid = phoneNumber.isValid && verificationCode.isValid

    override val value: String? get() = promptMessage
    override fun withValue(newValue: String?): EditPhoneNumberUiModel {
        return copy(promptMessage = newValue)
    }
}
