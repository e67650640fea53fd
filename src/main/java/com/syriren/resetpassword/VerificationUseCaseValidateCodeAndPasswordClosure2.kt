package com.syriren.resetpassword

// Validates the code and the password; marks the model as loading when both are valid,
// otherwise puts the validation results back into the model.
internal class VerificationUseCaseValidateCodeAndPasswordClosure2(
    private val useCase: VerificationUseCase,
) : suspend (ResetPasswordUiModel) -> ResetPasswordUiModel {
    override suspend fun invoke(model: ResetPasswordUiModel): ResetPasswordUiModel {
        val codeMessages = useCase.codeValidator.validate(model.code.value)
        val passwordMessages = useCase.passwordValidator
            .formatValidator
            .validate(model.password.value)

        // Both validators always run before the check, so the model gets both sets of messages
        // even when only one fails.
        val shouldPassNext = !codeMessages.isInvalid && !passwordMessages.isInvalid
        return if (shouldPassNext) {
            // Only the loading flag changes here, so the current code and password state stays as
            // it is.
            model.copy(isLoading = true)
        } else {
            model.copy(
                password = passwordMessages,
                code = codeMessages,
            )
        }
    }
}
