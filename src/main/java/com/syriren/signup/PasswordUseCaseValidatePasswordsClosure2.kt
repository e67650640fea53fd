/*
 * A suspend function object that reads the password and confirmation from a sign-up model and
 * returns a copy carrying the use case's validation results. The format check wins over a
 * mismatch, so each call marks at most one field invalid. arePasswordsValid is set true only when
 * both checks pass.
 */
package com.syriren.signup

import com.syriren.makani.common.validation.Validated

class PasswordUseCaseValidatePasswordsClosure2(private val useCase: PasswordUseCase) :
    suspend (SignUpUiModel) -> SignUpUiModel {

    // Checks the password format first, then that the confirmation matches it.
    override suspend fun invoke(model: SignUpUiModel): SignUpUiModel {
        val password = model.password.value
        val confirmPassword = model.confirmPassword.value

        val passwordValidated = useCase.passwordValidator.formatValidator.validate(password)
        if (passwordValidated.isInvalid) return model.copy(password = passwordValidated)

        val match = useCase.passwordValidator.matchValidator.validate(password to confirmPassword)
        // The match validator checks the pair of values, so its reasons are moved onto a Validated
        // for the confirmation alone, which marks that field.
        val confirmPasswordValidated: Validated<String> =
            if (match is Validated.Invalid) Validated.Invalid(confirmPassword, match.reasons) else Validated.Valid(confirmPassword)
        if (confirmPasswordValidated.isInvalid) return model.copy(confirmPassword = confirmPasswordValidated)

        return model.copy(arePasswordsValid = true)
    }
}
