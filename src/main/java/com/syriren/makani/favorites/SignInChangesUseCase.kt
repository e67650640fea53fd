/*
 * Ignores the incoming events and maps each login-state change from the authorization repository
 * into a reducer that updates isUserLoggedIn.
 */
package com.syriren.makani.favorites

import com.syriren.authorization.AuthorizationRepository
import com.syriren.makani.common.usecase.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SignInChangesUseCase(
    private val authorizationRepository: AuthorizationRepository
) : UseCase<FavoritePinsEvent, FavoritePinsUiModel> {

    /**
     * Each reducer copies the current model and changes only the login flag, leaving the other
     * fields as they were.
     */
    override fun transform(
        events: Flow<FavoritePinsEvent>
    ): Flow<suspend FavoritePinsUiModel.() -> FavoritePinsUiModel> =
        authorizationRepository.isUserLoggedInChanges().map { isLoggedIn ->
            { copy(isUserLoggedIn = isLoggedIn) }
        }

}
