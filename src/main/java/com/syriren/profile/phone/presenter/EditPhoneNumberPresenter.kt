/*
 * Turns the screen's event stream into a stream of edit-phone-number models. Each event becomes a
 * flow of model updates, flatMapMerge runs those flows concurrently, and runningFold applies each
 * update to the previous model. Changing the number first emits a validation update and waits on a
 * Job until that update signals completion. It then reads the model and, only if it is valid,
 * verifies the change with the authorization repository and emits a prompted result update.
 */
package com.syriren.profile.phone.presenter

import com.syriren.authorization.AuthorizationRepository
import com.syriren.makani.common.PhoneNumber
import com.syriren.makani.common.emitWithPrompt
import com.syriren.makani.common.validation.invalidOf
import com.syriren.makani.domain.LoadingState
import com.syriren.makani.domain.PromptDisplayDuration
import com.syriren.makani.domain.user.EditProfileValidator
import com.syriren.makani.domain.user.PhoneNumberValidator
import com.syriren.makani.domain.user.UserRepository
import com.syriren.makani.domain.user.VerificationCodeValidator
import com.syriren.makani.workscheduler.WorkScheduler
import com.syriren.presentation.Presenter
import com.syriren.profile.phone.presenter.internal.EditPhoneNumberErrorHandler
import com.syriren.utils.common.Response
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.runningFold
import org.threeten.bp.Duration

class EditPhoneNumberPresenter @Inject constructor(
    editProfileValidator: EditProfileValidator,
    internal val authorizationRepository: AuthorizationRepository,
    internal val userRepository: UserRepository,
    internal val workScheduler: WorkScheduler,
    @PromptDisplayDuration
    internal val promptDuration: Duration,
) : Presenter<EditPhoneNumberEvent, EditPhoneNumberUiModel>() {

    internal val phoneNumberValidator: PhoneNumberValidator = editProfileValidator.phoneNumberValidator
    internal val verificationCodeValidator: VerificationCodeValidator = editProfileValidator.verificationCodeValidator
    /**
     * The update closures read errorHandler and phoneNumberValidator through their presenter
     * reference, so these fields stay internal rather than private.
     */
    internal val errorHandler = EditPhoneNumberErrorHandler(editProfileValidator.reasons)

    // Emits the validation update and waits until it has been applied to the model.
    private suspend fun FlowCollector<suspend EditPhoneNumberUiModel.() -> EditPhoneNumberUiModel>.validatePhoneAndCode() {
        // A standalone Job with no parent, so join returns only after the emitted update calls
        // complete on it; if that never happens, this event's flow stays suspended here.
        val job = Job()
        emit(EditPhoneNumberPresenterValidatePhoneAndCodeInlinedEmitAndJoinClosure(job, this@EditPhoneNumberPresenter))
        job.join()
    }

    /**
     * The fold starts from an empty phone number and an empty code, both wrapped by invalidOf with
     * an empty string, with no code being requested, loading idle and a null last field.
     */
    override fun transform(events: Flow<EditPhoneNumberEvent>) = events.flatMapMerge<EditPhoneNumberEvent, suspend (EditPhoneNumberUiModel) -> EditPhoneNumberUiModel> { event ->
        when (event) {
            is SetPhoneNumber -> event.updatePhoneNumber()
            is SetVerificationCode -> event.updateVerificationCode()
            RequestCode -> requestCode()
            ChangeNumber -> flow<suspend (EditPhoneNumberUiModel) -> EditPhoneNumberUiModel> {
                validatePhoneAndCode()
                // This runs after the join, so the model read here already holds the validation
                // results; an invalid model ends this flow without calling the repository or
                // emitting anything more.
                val state = models.first()
                if (!state.valid) return@flow

                val response = authorizationRepository.verifyPhoneChange(
                    requestId = state.phoneNumber.value.internationalNumber,
                    code = state.verificationCode.value
                )

                // Only HTTP failures pass an error to the handler; any other failure passes null,
                // and in both cases loading returns to Idle.
                emitWithPrompt(promptDuration) { model ->
                    when (response) {
                        is Response.Success -> {
                            // On success a verification code is sent to the new number and a
                            // profile fetch is scheduled before the model is marked Done.
                            userRepository.sendVerificationCode(state.phoneNumber.value)
                            workScheduler.scheduleProfileFetch()
                            model.copy(loadingState = LoadingState.Done)
                        }
                        is Response.Failure -> errorHandler.applyError((response as? Response.Failure.Http)?.error, model)
                            .copy(loadingState = LoadingState.Idle)
                    }
                }
            }
        }
    }.runningFold(
        EditPhoneNumberUiModel(
            phoneNumber = PhoneNumber.EMPTY.invalidOf(""),
            verificationCode = "".invalidOf(""),
            requestingVerificationCode = false,
            loadingState = LoadingState.Idle,
            null
        ),
        EditPhoneNumberPresenterTransformClosure2()
    )

    private fun SetPhoneNumber.updatePhoneNumber(): Flow<suspend EditPhoneNumberUiModel.() -> EditPhoneNumberUiModel> =
        flow(EditPhoneNumberPresenterUpdatePhoneNumberClosure(this))

    private fun SetVerificationCode.updateVerificationCode(): Flow<suspend EditPhoneNumberUiModel.() -> EditPhoneNumberUiModel> =
        flow(EditPhoneNumberPresenterUpdateVerificationCodeClosure(this))

    private fun requestCode(): Flow<suspend EditPhoneNumberUiModel.() -> EditPhoneNumberUiModel> =
        flow(EditPhoneNumberPresenterRequestCodeClosure(this))
}
