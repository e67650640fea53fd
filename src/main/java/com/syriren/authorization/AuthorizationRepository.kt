package com.syriren.authorization

import kotlinx.coroutines.flow.Flow

interface AuthorizationRepository {
    suspend fun signIn(login: String, password: String): Result<Unit>

    suspend fun signUp(newAccount: NewAccount): Result<Unit>

    suspend fun signUpWithSocial(
        provider: SocialProvider,
        token: String,
        fullName: FullName
    ): Result<Unit>

    suspend fun signInWithSocial(provider: SocialProvider, token: String): Result<Unit>

    suspend fun startPhoneChange(phoneNumber: String): Result<Unit>

    suspend fun verifyPhoneChange(phoneNumber: String, code: String): Result<Unit>

    suspend fun startResetPassword(phoneNumber: String): Result<Unit>

    suspend fun verifyResetPassword(resetPassword: ResetPassword): Result<Unit>

    suspend fun verifySignUp(phoneNumber: String, code: String): Result<Unit>

    fun isLoggedIn(): Boolean

    fun observeLoggedInState(): Flow<LoggedInState>

    fun observeLoggedInChanges(): Flow<LoggedInState>

    val loggedInState: LoggedInState

    fun signOut()
}
