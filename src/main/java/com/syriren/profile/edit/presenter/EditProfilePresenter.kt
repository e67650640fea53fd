/*
 * Turns the profile-edit event stream into a stream of screen models. Every use case receives the
 * same event flow and returns a flow of reducer functions. Those flows are merged and folded over
 * a starting model, so each reducer runs on the model left by the one before it. Consecutive equal
 * models are dropped before they reach the view.
 */
package com.syriren.profile.edit.presenter

import com.syriren.makani.common.usecase.handle
import com.syriren.makani.common.validation.invalidOf
import com.syriren.makani.domain.LoadingState
import com.syriren.makani.domain.PromptDisplayDuration
import com.syriren.makani.domain.user.EditProfileValidator
import com.syriren.makani.domain.user.UserRepository
import com.syriren.makani.workscheduler.WorkScheduler
import com.syriren.presentation.Presenter
import com.syriren.profile.edit.presenter.internal.AvatarFileNotFoundUseCase
import com.syriren.profile.edit.presenter.internal.EditNameUseCase
import com.syriren.profile.edit.presenter.internal.UpdatePhoneNumberUseCase
import com.syriren.profile.edit.presenter.internal.UploadAvatarUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.runningFold

import org.threeten.bp.Duration

/**
 * The constructor parameters are used only to build the use-case list, and the validator's reasons
 * go to both avatar use cases.
 */
class EditProfilePresenter @Inject constructor(
    editProfileValidator: EditProfileValidator,
    userRepository: UserRepository,
    workScheduler: WorkScheduler,
    @PromptDisplayDuration promptDuration: Duration,
) : Presenter<EditProfileEvent, EditProfileUiModel>() {

    // Each use case only receives the events of the type it handles.
    val useCases = listOf<(Flow<EditProfileEvent>) -> Flow<suspend (EditProfileUiModel) -> EditProfileUiModel>>(
        EditNameUseCase(editProfileValidator, userRepository, workScheduler, promptDuration)::handle,
        UploadAvatarUseCase(userRepository, promptDuration, editProfileValidator.reasons)::handle,
        AvatarFileNotFoundUseCase(promptDuration, editProfileValidator.reasons)::handle,
        UpdatePhoneNumberUseCase(userRepository)::handle,
    )

    /**
     * runningFold emits the starting model first, then one model per reducer. The start has both
     * text fields built with invalidOf from empty strings, name and phone editing disabled, and
     * the scheduler idle. A reducer that returns an equal model produces no emission.
     */
    override fun transform(events: Flow<EditProfileEvent>): Flow<EditProfileUiModel> = useCases

        .map { useCase -> useCase(events) }
        .merge()
        .runningFold(
            EditProfileUiModel(
                "".invalidOf(""), "".invalidOf(""),
                null, false, null,
                schedulerState = LoadingState.Idle,
                mustAllowEditName = false,
                mustAllowEditPhoneNumber = false,
                null
            )
        ) { uiModel, reducer -> reducer(uiModel) }
        .distinctUntilChanged()
}
