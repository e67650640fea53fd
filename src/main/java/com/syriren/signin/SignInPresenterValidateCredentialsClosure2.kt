/*
 * Validates a model's credentials: both fields are re-checked as non-blank, and only when both
 * pass does the state move to Pending.
 */
package com.syriren.signin

import com.syriren.makani.common.validation.validIf
import com.syriren.makani.domain.LoadingState

internal class SignInPresenterValidateCredentialsClosure2 : suspend (SignInUiModel) -> SignInUiModel {

    override suspend fun invoke(model: SignInUiModel): SignInUiModel {
        val phoneNumber = model.phoneNumber.value
        val password = model.password.value
        val validatedPhoneNumber = phoneNumber.validIf { it.number.isNotBlank() }
        val validatedPassword = password.validIf { it.isNotBlank() }
        // A blank number with a filled password returns the model with only the number marked
        // invalid and its state unchanged.
        return if (validatedPhoneNumber.isInvalid || validatedPassword.isInvalid) {
            model.copy(
                phoneNumber = validatedPhoneNumber,
                password = validatedPassword,
            )
        } else {
            model.copy(
                state = LoadingState.Pending,
            )
        }
    }
}
