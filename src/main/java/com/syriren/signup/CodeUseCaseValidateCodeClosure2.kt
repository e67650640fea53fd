/*
 * Reducer that re-runs the use case's code validator on the stored code; a failing result replaces
 * the code field, while a passing one sets arePasswordsValid to true.
 */
package com.syriren.signup

internal class CodeUseCaseValidateCodeClosure2(
    private val codeUseCase: CodeUseCase
) : suspend (SignUpUiModel) -> SignUpUiModel {
    override suspend fun invoke(model: SignUpUiModel): SignUpUiModel {
        var updatedModel = model

        val newCodeValidation = codeUseCase.codeValidator.validate(model.code.value)

        // On a pass the code field is left as it was, so its earlier validation state stays.
        updatedModel = if (newCodeValidation.isInvalid) {
            updatedModel.copy(code = newCodeValidation)
        } else {
            updatedModel.copy(arePasswordsValid = true)
        }

        return updatedModel
    }
}
