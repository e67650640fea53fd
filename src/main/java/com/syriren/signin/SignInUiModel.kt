/*
 * Holds sign-in state: validated phone number and password, a loading state, and a prompt message
 * exposed as value and replaced by withValue.
 */
package com.syriren.signin

import com.syriren.makani.common.PhoneNumber
import com.syriren.makani.common.Promptable
import com.syriren.makani.common.validation.Validated
import com.syriren.makani.domain.LoadingState

data class SignInUiModel(
    val phoneNumber: Validated<PhoneNumber>,
    val password: Validated<String>,
    val state: LoadingState,
    val promptMessage: String?,
) : Promptable<SignInUiModel, String> {

    override val value: String? get() = promptMessage

    override fun withValue(newValue: String?): SignInUiModel =
        copy(promptMessage = newValue)

    /**
     * These three flags are stored, computed once in the constructor; copy builds a new instance,
     * so each copy recomputes them from its fields.
     */
    val isValid: Boolean = phoneNumber.isValid && password.isValid

    val isPending: Boolean = state == LoadingState.Pending

    val isDone: Boolean = state == LoadingState.Done

    // The password is masked so it never shows up in logs.
    override fun toString(): String =
        "SignInUiModel(phoneNumber=$phoneNumber, password=\u2588\u2588, state=$state, promptMessage=$promptMessage)"
}
