/*
 * Applies the result of a verification-code request to the model, clearing
 * requestingVerificationCode whatever the outcome.
 */
package com.syriren.profile.phone.presenter

import com.syriren.utils.common.Response

internal class EditPhoneNumberPresenterRequestCodeClosure1x2(
    private val response: Response<*>,
    private val presenter: EditPhoneNumberPresenter,
) : suspend (EditPhoneNumberUiModel) -> EditPhoneNumberUiModel {

    override suspend fun invoke(state: EditPhoneNumberUiModel): EditPhoneNumberUiModel {
        // Failures first go through the presenter's error handler, which gets the error only for
        // HTTP failures and null otherwise.
        return when (response) {
            is Response.Success -> state.copy(requestingVerificationCode = false)
            is Response.Failure -> presenter.errorHandler.applyError(
                (response as? Response.Failure.Http)?.error,
                state
            ).copy(requestingVerificationCode = false)
        }
    }
}
