package com.syriren.authorization.internal

import com.syriren.authorization.LoggedInState
import com.syriren.authorization.Token

/**
 * Holds tokens and information about logged in state
 *
 * @property accessToken Current access token
 * @property refreshToken Current refresh token
 * @property loggedInState Current session state
 */
internal class SessionState(
    val accessToken: Token?,
    val refreshToken: Token?,
    val loggedInState: LoggedInState
) {

    /**
     * An empty companion lets extension functions be attached as SessionState.Companion members.
     */
    companion object
}
