/*
 * Maps the authorization repository's logged-in state stream to reducers that set isLoggedIn. The
 * incoming events play no part in this, so updates follow only that stream.
 */
package com.syriren.profile.presenter

import com.syriren.authorization.AuthorizationRepository
import com.syriren.authorization.LoggedInState
import com.syriren.makani.common.usecase.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class LoggedInStateUseCase(
    private val authorizationRepository: AuthorizationRepository,
) : UseCase<ProfileMenuEvent, ProfileMenuUiModel> {
    override fun transform(events: Flow<ProfileMenuEvent>): Flow<UiModelReducer<ProfileMenuUiModel>> =
        authorizationRepository.observeLoggedInState().map {
            {
                // Any state other than LoggedOut counts as logged in.
                copy(isLoggedIn = it != LoggedInState.LoggedOut)
            }
        }
}
