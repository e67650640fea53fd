package com.syriren.signup

class PasswordUseCaseValidatePasswordsClosure2(private val useCase: PasswordUseCase) :
    suspend (SignUpUiModel) -> SignUpUiModel {

    // Checks the password format first, then that the confirmation matches it.
    override suspend fun invoke(model: SignUpUiModel): SignUpUiModel {
        val password = model.password.value
        val confirmPassword = model.confirmPassword.value

        val passwordValidated = useCase.passwordValidator.formatValidator.validate(password)
        if (passwordValidated.isInvalid()) return model.copy(password = passwordValidated)

        val confirmPasswordValidated =
            useCase.passwordValidator.matchValidator.validate(password to confirmPassword)
                .map { confirmPassword }
        if (confirmPasswordValidated.isInvalid()) return model.copy(confirmPassword = confirmPasswordValidated)

        return model.copy(arePasswordsValid = true)
    }
}
