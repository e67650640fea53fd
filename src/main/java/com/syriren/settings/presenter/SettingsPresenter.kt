/*
 * Turns a stream of sign-out events into sign-out calls on the authorization repository, and
 * produces no output values.
 */
package com.syriren.settings.presenter

import com.syriren.authorization.AuthorizationRepository
import com.syriren.presentation.Presenter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

public class SettingsPresenter protected constructor() : Presenter<SignOutEvent, Nothing>() {
    /**
     * Must be assigned before the flow is collected, or the lateinit access throws.
     */
    internal lateinit var authorizationRepository: AuthorizationRepository

    // Emits nothing; every incoming event signs the user out.
    override fun transform(events: Flow<SignOutEvent>): Flow<Nothing> = flow {
        events.collect {
            authorizationRepository.signOut()
        }
    }
}
