/*
 * Turns a stream of name-edit events into a stream of reducer functions over EditProfileUiModel.
 * On start it loads the stored profile into the model. Each event then maps to a flow of reducers:
 * the name setters go through their closure flows, and Save validates both names inside a reducer
 * and, only if both are valid, hands the update call to emitWithPrompt. flatMapLatest cancels the
 * flow of the previous event when a newer one arrives, including a save that is still waiting.
 */
package com.syriren.profile.edit.presenter.internal

import com.syriren.makani.common.emitWithPrompt
import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.common.validation.Validated
import com.syriren.makani.domain.user.EditProfileValidator
import com.syriren.makani.domain.user.UserRepository
import com.syriren.makani.workscheduler.WorkScheduler
import com.syriren.profile.edit.presenter.EditNameEvent
import com.syriren.profile.edit.presenter.EditProfileErrorHandler
import com.syriren.profile.edit.presenter.EditProfileUiModel
import com.syriren.utils.common.Response

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

import org.threeten.bp.Duration

internal class EditNameUseCase(
    validator: EditProfileValidator,
    private val repository: UserRepository,
    private val workScheduler: WorkScheduler,
    private val promptDuration: Duration
) : UseCase<EditNameEvent, EditProfileUiModel> {

    private val fullNameValidator = validator.fullNameValidator

    private val errorHandler = EditProfileErrorHandler(
        reasons = validator.reasons
    )

    /**
     * The profile reducer from onStart is emitted before any reducer derived from an event.
     */
    override fun handle(events: Flow<EditNameEvent>): Flow<suspend (EditProfileUiModel) -> EditProfileUiModel> = events
        .flatMapLatest { event -> when (event) {
            is EditNameEvent.SetFirstName -> updateFirstName(event)
            is EditNameEvent.SetLastName -> updateLastName(event)
            EditNameEvent.Save -> flow { saveIfValid(this) }
        } }
        .onStart { emitProfile(this) }

    private fun updateFirstName(
        event: EditNameEvent.SetFirstName
    ): Flow<suspend (EditProfileUiModel) -> EditProfileUiModel> = flow(EditNameUseCaseUpdateFirstNameClosure(event))

    private fun updateLastName(
        event: EditNameEvent.SetLastName
    ): Flow<suspend (EditProfileUiModel) -> EditProfileUiModel> = flow(EditNameUseCaseUpdateLastNameClosure(event))

    /**
     * If clearSession yields null, nothing is emitted, so the model keeps its current values and
     * isProfileLoaded is left unchanged.
     */
    private suspend fun emitProfile(
        flow: FlowCollector<suspend (EditProfileUiModel) -> EditProfileUiModel>
    ): Unit = repository.clearSession()
        ?.let { profile -> flow.emit { model ->
            val fullName = profile.fullName
            // Names loaded from the stored profile are marked Valid without running the validator.
            // isContactNumber is true only when the profile has no phoneNumber.
            model.copy(
                firstName = Validated.Valid(fullName.firstName),
                lastName = Validated.Valid(fullName.lastName),
                phoneNumber = profile.primaryPhoneNumber,
                isContactNumber = profile.phoneNumber == null,
                avatar = profile.avatar,
                isProfileLoaded = true
            )
        } } ?: Unit

    /**
     * Sends the model's fullName to the repository. Both outcomes disable the save button, but
     * only a success schedules a profile fetch. Only an Http failure passes its error to the
     * handler; any other failure passes null.
     */
    private suspend fun updateProfileInfo(model: EditProfileUiModel): EditProfileUiModel =
        when (val response = repository.updateFullName(model.fullName)) {
            is Response.Success -> {
                workScheduler.scheduleProfileFetch()
                model.copy(saveButtonEnabled = false)
            }
            is Response.Failure -> errorHandler
                .handle(model, (response as? Response.Failure.Http)?.error)
                .copy(saveButtonEnabled = false)
        }

    private suspend fun saveIfValid(flow: FlowCollector<suspend (EditProfileUiModel) -> EditProfileUiModel>) {
        // isValid and job are written by the reducer, which runs when the collector applies it to
        // the current model, not when it is emitted.
        var isValid = false
        val job = Job()
        flow.emit { model ->
            val firstName = fullNameValidator.validateFirstName(model.firstName.value)
            val lastName = fullNameValidator.validateLastName(model.lastName.value)
            isValid = firstName.isValid && lastName.isValid
            val validated = model.copy(
                firstName = firstName,
                lastName = lastName,
                saveButtonEnabled = isValid
            )
            // Completing the job inside the reducer releases the join below only after isValid has
            // been set.
            job.complete()
            validated
        }
        // Wait until the emitted validation has run against the current model
        job.join()
        // An invalid name stops here, leaving the validation errors in the model and the save
        // button disabled.
        if (!isValid) return
        flow.emitWithPrompt(
            prompt = promptDuration,
            promptHandler = ::updateProfileInfo
        )
    }
}
