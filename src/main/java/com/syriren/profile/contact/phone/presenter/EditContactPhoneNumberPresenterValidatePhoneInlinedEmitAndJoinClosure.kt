package com.syriren.profile.contact.phone.presenter

import com.syriren.makani.domain.LoadingState
import kotlinx.coroutines.CompletableJob

/**
 * Validates the phone number of the current model: an invalid number is shown and loading stops,
 * a valid one moves the model to the pending state. Completes [job] afterwards.
 */
internal class EditContactPhoneNumberPresenterValidatePhoneInlinedEmitAndJoinClosure(
        private val job: CompletableJob,
        private val presenter: EditContactPhoneNumberPresenter
) : suspend (EditContactPhoneNumberUiModel) -> EditContactPhoneNumberUiModel {

    /**
     * The job completes on both branches, after the new model is built, so anything joining it
     * resumes only once the result exists.
     */
    override suspend fun invoke(uiModel: EditContactPhoneNumberUiModel): EditContactPhoneNumberUiModel {
        val phoneNumber = presenter.editProfileValidator.phoneNumberValidator.validate(uiModel.phoneNumber.value)
        return if (phoneNumber.isInvalid) {
            uiModel.copy(
                    phoneNumber = phoneNumber,
                    loadingState = LoadingState.Idle
            )
        } else {
            // A valid number is not written back, so the model keeps its existing phone number.
            uiModel.copy(
                    loadingState = LoadingState.Pending
            )
        }.also { job.complete() }
    }
}
