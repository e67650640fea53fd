/*
 * Turns each missing-avatar event into a state update that marks the avatar upload as failed and
 * shows the avatar-missing reason as a prompt.
 */
package com.syriren.profile.edit.presenter.internal

import com.syriren.makani.common.emitWithPrompt
import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.domain.LoadingState
import com.syriren.makani.domain.user.InvalidEditProfileReasons
import com.syriren.profile.edit.presenter.AvatarFileNotFoundEvent
import com.syriren.profile.edit.presenter.EditProfileUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import org.threeten.bp.Duration

// The picked image could not be stored: tells the user that the avatar is missing.
internal class AvatarFileNotFoundUseCase(
    private val promptDuration: Duration,
    private val invalidEditProfileReasons: InvalidEditProfileReasons,
) : UseCase<AvatarFileNotFoundEvent, EditProfileUiModel> {

    /**
     * flatMapLatest cancels whatever the previous event's inner flow still had to do when a newer
     * event arrives.
     */
    override fun handle(events: Flow<AvatarFileNotFoundEvent>): Flow<suspend (EditProfileUiModel) -> EditProfileUiModel> =
        events.flatMapLatest {
            flow {
                // emitWithPrompt receives promptDuration along with the reducer, and a fresh
                // LoadingState.Fail is created on every call.
                emitWithPrompt(promptDuration) { model ->
                    model.copy(
                        loadingState = LoadingState.Fail(),
                        promptMessage = invalidEditProfileReasons.avatarMissingReason(),
                    )
                }
            }
        }
}
