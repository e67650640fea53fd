/*
 * Reducer that re-runs the phone number validator on the stored number; a failure is written back
 * into phoneNumber, while a pass sets arePasswordsValid to true.
 */
package com.syriren.signup

internal class CodeUseCaseValidatePhoneNumberClosure2(
    private val codeUseCase: CodeUseCase
) : suspend (SignUpUiModel) -> SignUpUiModel {
    override suspend fun invoke(model: SignUpUiModel): SignUpUiModel {
        var updatedModel = model

        // Only the raw value is validated, so the stored validation result does not affect this
        // check.
        val newPhoneNumberValidation = codeUseCase.phoneNumberValidator.validate(model.phoneNumber.value)

        updatedModel = if (newPhoneNumberValidation.isInvalid) {
            updatedModel.copy(phoneNumber = newPhoneNumberValidation)
        } else {
            updatedModel.copy(arePasswordsValid = true)
        }

        return updatedModel
    }
}
