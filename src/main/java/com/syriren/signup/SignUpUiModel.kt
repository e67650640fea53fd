package com.syriren.signup

import com.syriren.makani.common.Promptable
import com.syriren.makani.common.validation.Validated

data class SignUpUiModel(
    val firstName: Validated,
    val lastName: Validated,
    val phoneNumber: Validated,
    val password: Validated,
    val confirmPassword: Validated,
    val code: Validated,
    val isLoading: Boolean,
    val promptMessage: String?,
    val currentStep: NavigationStep
) : Promptable<SignUpUiModel, String> {
    val isPhoneNumberValid = phoneNumber.isValid()
    val areNamesValid = firstName.isValid() && lastName.isValid()
    val arePasswordsValid = password.isValid() && confirmPassword.isValid()
    val isCodeValid = code.isValid()

    override val value: String?
        get() = promptMessage

    override fun withValue(value: String?): SignUpUiModel {
        return copy(promptMessage = value)
    }

    // Names and passwords are masked.
    override fun toString(): String =
        "SignUpUiModel(firstName=\u2588\u2588, lastName=\u2588\u2588, phoneNumber=$phoneNumber, " +
            "password=\u2588\u2588, confirmPassword=\u2588\u2588, code=$code, isLoading=$isLoading, " +
            "promptMessage=$promptMessage, currentStep=$currentStep)"
}
