package com.syriren.makani.simplestack

import com.syriren.authorization.AuthorizationRepository
import javax.inject.Inject

/**
 * Guards the way to the screens that need a signed-in user: callers open such a screen when
 * [isSignedIn], and otherwise send the user to sign up or sign in. [invoke] answers the same for the
 * offline-mode hint, whose download is confirmed by a signed-in user and otherwise leads to sign-up.
 */
class SignInInterceptor @Inject constructor(
    private val authorizationRepository: AuthorizationRepository,
) : () -> Boolean {

    fun isSignedIn(): Boolean = authorizationRepository.isLoggedIn()

    override fun invoke(): Boolean = isSignedIn()
}
