package com.syriren.signup

import com.syriren.makani.common.validation.validIf

internal class CodeUseCaseUpdateCodeClosure1x1(
    private val event: VerificationEvent.SetCode
) : suspend (SignUpUiModel) -> SignUpUiModel {
    // The entered code counts as valid once it is not blank.
    override suspend fun invoke(model: SignUpUiModel): SignUpUiModel {
        // Whitespace-only input also counts as blank, so it is never valid.
        return model.copy(code = event.value.validIf(String::isNotBlank))
    }
}
