/*
 * Validates a model's phone number and verification code, then completes the Job it was given so
 * that a caller joined on that Job can continue.
 */
package com.syriren.profile.phone.presenter

import com.syriren.makani.domain.LoadingState
import kotlinx.coroutines.CompletableJob

class EditPhoneNumberPresenterValidatePhoneAndCodeInlinedEmitAndJoinClosure(
    private val job: CompletableJob,
    private val presenter: EditPhoneNumberPresenter
) : suspend (EditPhoneNumberUiModel) -> EditPhoneNumberUiModel {

    override suspend fun invoke(it: EditPhoneNumberUiModel): EditPhoneNumberUiModel {
        val validPhoneNumber =
            presenter.phoneNumberValidator.validate(it.phoneNumber.value)
        val validVerificationCode =
            presenter.verificationCodeValidator.validate(it.verificationCode.value)

        // If either check fails, both validator results replace the fields. If both pass, the
        // fields keep their old values and only the loading state becomes Pending.
        val model =
            if (validPhoneNumber.isInvalid || validVerificationCode.isInvalid) {
                it.copy(
                    phoneNumber = validPhoneNumber,
                    verificationCode = validVerificationCode
                )
            } else {
                it.copy(loadingState = LoadingState.Pending)
            }

        // The Job is completed only after the new model is built, just before it is returned.
        job.complete()
        return model
    }
}
