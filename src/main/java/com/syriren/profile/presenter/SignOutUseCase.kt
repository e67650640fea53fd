/*
 * Calls the authorization repository's sign-out once for each SignOut event it collects. The
 * returned flow emits no UI model reducers, so the profile menu state is not changed by this use
 * case.
 */
package com.syriren.profile.presenter

import com.syriren.authorization.AuthorizationRepository
import com.syriren.makani.common.usecase.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class SignOutUseCase(
    private val authorizationRepository: AuthorizationRepository
) : UseCase<SignOut, ProfileMenuUiModel> {
    override fun transform(events: Flow<SignOut>): Flow<UiModelReducer<ProfileMenuUiModel>> = flow {
        events.collect {
            authorizationRepository.signOut()
        }
    }
}
