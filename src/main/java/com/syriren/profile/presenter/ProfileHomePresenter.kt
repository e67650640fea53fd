/*
 * Maps sign-out events to login-state UI models: each event calls the repository's sign-out, while
 * every model comes from the repository's logged-in changes, merged with the silent sign-out flow.
 */
package com.syriren.profile.presenter

import com.syriren.authorization.AuthorizationRepository
import com.syriren.presentation.Presenter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class ProfileHomePresenter protected constructor() :
    Presenter<SignOutEvent, ProfileHomeUiModel>() {

    /**
     * Must be set before transform runs; otherwise the lateinit access throws.
     */
    lateinit var authorizationRepository: AuthorizationRepository

    override fun transform(events: Flow<SignOutEvent>) =
        listOf(
            // Sign-out events only trigger the log out and are never emitted downstream
            flow<Nothing> {
                events.collect { authorizationRepository.signOut() }
            },
            authorizationRepository.isUserLoggedInChanges()
        ).merge().map(::ProfileHomeUiModel)
}
