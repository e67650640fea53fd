/*
 * Turns avatar-upload events into a stream of functions that update the edit-profile model. Each
 * event starts a flow that marks loading as pending, uploads the event's file through the
 * repository, emits the outcome with a prompt timed by promptDuration, then resets loading to
 * idle.
 */
package com.syriren.profile.edit.presenter.internal

import com.syriren.makani.common.emitWithPrompt
import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.domain.LoadingState
import com.syriren.makani.domain.user.InvalidEditProfileReasons
import com.syriren.makani.domain.user.UserRepository
import com.syriren.profile.edit.presenter.EditProfileUiModel
import com.syriren.profile.edit.presenter.UploadAvatarEvent
import com.syriren.utils.common.Response
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import org.threeten.bp.Duration

internal class UploadAvatarUseCase(
    private val repository: UserRepository,
    private val promptDuration: Duration,
    private val invalidEditProfileReasons: InvalidEditProfileReasons,
) : UseCase<UploadAvatarEvent, EditProfileUiModel> {

    /**
     * Waits for the repository's finished response before emitting. On success it stores the
     * returned avatar and sets Done; on failure it sets Fail and shows the avatar reason as the
     * prompt message.
     */
    private suspend fun FlowCollector<suspend (EditProfileUiModel) -> EditProfileUiModel>.uploadAvatar(file: File) {
        val response = repository.uploadAvatar(file)
        emitWithPrompt(promptDuration) { model ->
            when (response) {
                is Response.Success -> model.copy(
                    avatar = response.value,
                    loadingState = LoadingState.Done,
                )

                is Response.Failure -> model.copy(
                    loadingState = LoadingState.Fail(),
                    promptMessage = invalidEditProfileReasons.avatarInvalidReason(),
                )
            }
        }
    }

    override fun handle(events: Flow<UploadAvatarEvent>): Flow<suspend (EditProfileUiModel) -> EditProfileUiModel> {
        // flatMapLatest cancels the running upload flow when a newer event arrives, so a
        // superseded upload stops emitting updates.
        return events.flatMapLatest { event ->
            flow {
                emit { model -> model.copy(loadingState = LoadingState.Pending) }
                uploadAvatar(event.avatar)
                // Runs only after uploadAvatar returns, so a cancelled upload skips this reset.
                emit { model -> model.copy(loadingState = LoadingState.Idle) }
            }
        }
    }
}
