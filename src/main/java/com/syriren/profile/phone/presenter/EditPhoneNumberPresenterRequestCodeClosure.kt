/*
 * Requests a verification code for the entered phone number and emits the resulting model updates.
 * It first emits a step that carries a fresh Job and waits on it, then acts on the latest model.
 */
package com.syriren.profile.phone.presenter

import com.syriren.makani.common.emitWithPrompt
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class EditPhoneNumberPresenterRequestCodeClosure(
    private val presenter: EditPhoneNumberPresenter
) : suspend (FlowCollector<suspend (EditPhoneNumberUiModel) -> EditPhoneNumberUiModel>) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<suspend (EditPhoneNumberUiModel) -> EditPhoneNumberUiModel>
    ) {
        // Wait until the validation step has been applied to the model
        val job = Job()
        collector.emit(EditPhoneNumberPresenterRequestCodeInvokeSuspendInlinedEmitAndJoinClosure1x1(job, presenter))
        // join suspends until that Job is completed, so the model below is read only after that
        // point.
        job.join()

        val model = presenter.models.first()
        val phoneNumber = model.phoneNumber

        // An invalid number ends here, so startPhoneChange is never called and nothing more is
        // emitted.
        if (phoneNumber.isInvalid) return

        val response =
            presenter.authorizationRepository.startPhoneChange(phoneNumber.value.internationalNumber)
        collector.emitWithPrompt(
            presenter.promptDuration,
            EditPhoneNumberPresenterRequestCodeClosure1x2(response, presenter)
        )
    }
}
