/*
 * Holds the sign-up screen state: the validated form fields, a loading flag, the current step and
 * an optional prompt message exposed through Promptable.
 */
package com.syriren.signup

import com.syriren.makani.common.PhoneNumber
import com.syriren.makani.common.Promptable
import com.syriren.makani.common.validation.Validated

data class SignUpUiModel(
    val firstName: Validated<String>,
    val lastName: Validated<String>,
    val phoneNumber: Validated<PhoneNumber>,
    val password: Validated<String>,
    val confirmPassword: Validated<String>,
    val code: Validated<String>,
    val isLoading: Boolean,
    val promptMessage: String?,
    val currentStep: NavigationStep,
    val arePasswordsValid: Boolean = false,
) : Promptable<SignUpUiModel, String> {
    /**
     * These are computed once, when the model is built. As body properties they stay out of equals
     * and copy, and each copy recomputes them from its own fields.
     */
    val isPhoneNumberValid = phoneNumber.isValid
    val areNamesValid = firstName.isValid && lastName.isValid
    val isCodeValid = code.isValid

    /**
     * Promptable's value is the prompt message. withValue replaces it through copy and leaves
     * every other field unchanged.
     */
    override val value: String?
        get() = promptMessage

    override fun withValue(newValue: String?): SignUpUiModel {
        return copy(promptMessage = newValue)
    }

    // Names and passwords are masked.
    override fun toString(): String =
        "SignUpUiModel(firstName=\u2588\u2588, lastName=\u2588\u2588, phoneNumber=$phoneNumber, " +
            "password=\u2588\u2588, confirmPassword=\u2588\u2588, code=$code, isLoading=$isLoading, " +
            "promptMessage=$promptMessage, currentStep=$currentStep)"
}
