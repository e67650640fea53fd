/*
 * Declares account operations: password and social sign-in and sign-up, phone change, password
 * reset and sign-up verification. Each of these suspends and returns an untyped Response. It also
 * offers a synchronous check and flow-based views of the logged-in state, plus a non-suspending
 * sign-out.
 */
package com.syriren.authorization

import com.syriren.utils.common.Response
import kotlinx.coroutines.flow.Flow

interface AuthorizationRepository {
    suspend fun signIn(login: String, password: String): Response<*>

    suspend fun signUp(account: NewAccount): Response<*>

    suspend fun signUpWithSocial(
        provider: SocialProvider,
        providerToken: String,
        name: FullName
    ): Response<*>

    suspend fun signInWithSocial(provider: SocialProvider, providerToken: String): Response<*>

    suspend fun startPhoneChange(newPhoneNumber: String): Response<*>

    suspend fun verifyPhoneChange(requestId: String, code: String): Response<*>

    suspend fun startResetPassword(phoneNumber: String): Response<*>

    suspend fun verifyResetPassword(password: ResetPassword): Response<*>

    suspend fun verifySignUp(phoneNumber: String, code: String): Response<*>

    fun isLoggedIn(): Boolean

    fun observeLoggedInState(): Flow<LoggedInState>

    /**
     * A Boolean cannot tell an expired authorization apart from a logged-out state, unlike
     * observeLoggedInState.
     */
    fun isUserLoggedInChanges(): Flow<Boolean>

    val loggedInState: LoggedInState

    fun signOut()
}
