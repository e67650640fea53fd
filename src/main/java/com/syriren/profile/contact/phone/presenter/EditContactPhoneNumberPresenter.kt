/*
 * Turns edit events into a stream of model-to-model functions and folds them into UI state,
 * starting from an invalid empty number. SetPhoneNumber stores the entered number with its
 * validity. ChangeNumber validates first, submits the number, and on success clears the session,
 * requests verification and schedules a profile fetch. flatMapMerge lets events run concurrently,
 * while runningFold applies each emitted function to the latest model in the order they arrive.
 */
package com.syriren.profile.contact.phone.presenter

import com.syriren.makani.analytics.Analytics
import com.syriren.makani.analytics.AnalyticsEvent
import com.syriren.makani.common.PhoneNumber
import com.syriren.makani.common.emitWithPrompt
import com.syriren.makani.common.validation.invalidOf
import com.syriren.makani.common.validation.validIf
import com.syriren.makani.domain.LoadingState
import com.syriren.makani.domain.PromptDisplayDuration
import com.syriren.makani.domain.user.EditProfileValidator
import com.syriren.makani.domain.user.UserRepository
import com.syriren.makani.workscheduler.WorkScheduler
import com.syriren.presentation.Presenter
import com.syriren.profile.contact.phone.presenter.internal.EditContactPhoneNumberErrorHandler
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

class EditContactPhoneNumberPresenter @Inject constructor(
    internal val editProfileValidator: EditProfileValidator,
    private val userRepository: UserRepository,
    private val workScheduler: WorkScheduler,
    @PromptDisplayDuration private val promptDuration: Duration,
) : Presenter<EditContactPhoneNumberEvent, EditContactPhoneNumberUiModel>() {
    /**
     * Built from the validator's reasons; maps an HTTP error onto the model in the failure branch
     * below.
     */
    private val errorHandler = EditContactPhoneNumberErrorHandler(editProfileValidator.reasons)

    // Emits the validation step and suspends until it has completed the job.
    private suspend fun FlowCollector<suspend (EditContactPhoneNumberUiModel) -> EditContactPhoneNumberUiModel>.validatePhone() {
        val job = Job()
        emit(EditContactPhoneNumberPresenterValidatePhoneInlinedEmitAndJoinClosure(job, this@EditContactPhoneNumberPresenter))
        // Without this join, models.first() in ChangeNumber could read the model before the
        // validation step had been applied.
        job.join()
    }

    override fun transform(events: Flow<EditContactPhoneNumberEvent>) = events
        .flatMapMerge {
            when (it) {
                is SetPhoneNumber -> flow<suspend (EditContactPhoneNumberUiModel) -> EditContactPhoneNumberUiModel> {
                    emit { uiModel ->
                        uiModel.copy(
                            phoneNumber = it.phoneNumber.validIf {
                                // A number is valid only when its international form is non-blank,
                                // so an empty entry is stored as invalid.
                                it.internationalNumber.isNotBlank()
                            },
                        )
                    }
                }

                ChangeNumber -> flow<suspend (EditContactPhoneNumberUiModel) -> EditContactPhoneNumberUiModel> {
                    validatePhone()
                    // Reads the model after validation; if it is invalid the flow ends without
                    // emitting, leaving the loading state unchanged.
                    val model = models.first()
                    if (!model.isValid) return@flow

                    val phoneResponse =
                        userRepository.updatePhoneNumber(model.phoneNumber.value)
                    // These side effects run inside the function, so they happen when runningFold
                    // applies it, not when the response arrives.
                    emitWithPrompt(promptDuration) { uiModel ->
                        when (phoneResponse) {
                            is Response.Success -> {
                                val user = userRepository.clearSession()
                                // A null user or a null contact number is treated as a first-time
                                // add and logged.
                                if (user?.contactPhoneNumber == null) {
                                    Analytics.instance.log(AnalyticsEvent.AddContactNumber)
                                }
                                userRepository.requestPhoneVerification(model.phoneNumber.value)
                                workScheduler.scheduleProfileFetch()
                                uiModel.copy(loadingState = LoadingState.Done)
                            }

                            is Response.Failure -> {
                                // Only HTTP failures pass their error; other failure types pass
                                // null.
                                errorHandler.handleError((phoneResponse as? Response.Failure.Http)?.error, uiModel)
                                    .copy(loadingState = LoadingState.Idle)
                            }
                        }
                    }
                }
            }
        }
        .runningFold(
            EditContactPhoneNumberUiModel(PhoneNumber.EMPTY.invalidOf(""), LoadingState.Idle, null),
            { acc, f -> f(acc) },
        )
}
