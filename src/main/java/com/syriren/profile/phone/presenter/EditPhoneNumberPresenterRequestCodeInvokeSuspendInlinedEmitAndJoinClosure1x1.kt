/*
 * Validates the model's current phone number as an update and signals the waiting emitter through
 * the job once the new model is built.
 */
package com.syriren.profile.phone.presenter

import kotlinx.coroutines.CompletableJob

class EditPhoneNumberPresenterRequestCodeInvokeSuspendInlinedEmitAndJoinClosure1x1(
    private val job: CompletableJob,
    private val presenter: EditPhoneNumberPresenter,
) : suspend (EditPhoneNumberUiModel) -> EditPhoneNumberUiModel {

    override suspend fun invoke(state: EditPhoneNumberUiModel): EditPhoneNumberUiModel {
        val phoneValidation = presenter.phoneNumberValidator.validate(state.phoneNumber.value)
        // An invalid number stores its validation result and leaves requestingVerificationCode
        // unchanged; a valid one only sets that flag to true.
        val updated = if (phoneValidation.isInvalid) {
            state.copy(phoneNumber = phoneValidation)
        } else {
            state.copy(requestingVerificationCode = true)
        }
        // Lets the emitter waiting on the job continue once the update is applied
        job.complete()
        return updated
    }
}
