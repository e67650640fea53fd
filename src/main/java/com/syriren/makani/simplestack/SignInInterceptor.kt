package com.syriren.makani.simplestack

import com.syriren.authorization.AuthorizationRepository
import com.syriren.authorization.LoggedInState
import javax.inject.Inject

/**
 * Guards the way to the screens that need a signed-in user: callers open such a screen when
 * [isSignedIn], and otherwise send the user to sign up or sign in. [invoke] tells whether signing in
 * again is forced, i.e. the session of a signed-in user has expired.
 */
class SignInInterceptor @Inject constructor(
    private val authorizationRepository: AuthorizationRepository,
) : () -> Boolean {

    fun isSignedIn(): Boolean = authorizationRepository.isLoggedIn()

    override fun invoke(): Boolean =
        authorizationRepository.loggedInState == LoggedInState.AuthorizationExpired
}
