/*
 * Implements the authorization repository: each sign-in, sign-up, password-reset and phone-change
 * call builds a request from the caller's data plus the client id and posts it through the service
 * to a path under the client base URL. Successful sign-in, verification and social calls turn the
 * returned value into credentials and save them in the store, which also backs the logged-in state
 * and its flow. The three calls that start an SMS flow share a mutex and a timestamp log kept in
 * the store. When the limit switch is on, they check the log against every Limit before calling
 * the service, and they add a timestamp only after the service succeeds. A blocked call never
 * reaches the network and gets a locally built HTTP 429 failure instead.
 */
package com.syriren.authorization.internal

import com.syriren.authorization.AuthorizationRepository
import com.syriren.authorization.AuthorizationStore
import com.syriren.authorization.Client
import com.syriren.authorization.Credentials
import com.syriren.authorization.FullName
import com.syriren.authorization.LoggedInState
import com.syriren.authorization.NewAccount
import com.syriren.authorization.ResetPassword
import com.syriren.authorization.SocialProvider
import com.syriren.authorization.network.AuthorizationService
import com.syriren.authorization.network.PhoneChangeRequest
import com.syriren.authorization.network.PhoneVerificationRequest
import com.syriren.authorization.network.RegistrationRequest
import com.syriren.authorization.network.RegistrationVerificationRequest
import com.syriren.authorization.network.ResetRequest
import com.syriren.authorization.network.ResetVerificationRequest
import com.syriren.authorization.network.SignInRequest
import com.syriren.authorization.network.SocialRegistrationRequest
import com.syriren.authorization.network.SocialSignInRequest
import com.syriren.utils.common.SyrirenError
import com.syriren.utils.common.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.threeten.bp.Clock
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import java.util.PriorityQueue

/**
 * isLimitEnabled is called on every SMS-starting request rather than read once, so a change to it
 * applies from the next call.
 */
internal class AuthorizationRepositoryImpl(
    private val store: AuthorizationStore,
    private val service: AuthorizationService,
    private val client: Client,
    private val clock: Clock,
    private val isLimitEnabled: () -> Boolean,
) : AuthorizationRepository {

    /**
     * Held by startResetPassword, signUp and startPhoneChange across the limit check, the network
     * call and recordRequest, so two concurrent calls cannot both pass the check before either is
     * logged; the other methods do not take it.
     */
    private val mutex = Mutex()

    override val loggedInState: LoggedInState
        get() = store.loggedInState

    override fun observeLoggedInState(): Flow<LoggedInState> = store.loggedInStateChanges

    override suspend fun startResetPassword(
        phoneNumber: String,
    ): Response<*> = mutex.withLock {
        // With limits disabled the check is skipped, but a success below still records a
        // timestamp, so the log keeps filling and counts again once limits are turned back on.
        val rateLimitError = if (isLimitEnabled()) checkRateLimit() else null
        if (rateLimitError != null) return@withLock rateLimitError

        val request = ResetRequest(
            phoneNumber = phoneNumber,
            clientId = client.clientId,
        )
        val url = client.baseUrl.appendPath("authentication/api/recovery/start")
        val response = service.resetPassword(url, request)
        // Only successful requests are logged, so failed attempts never count toward any limit.
        if (response is Response.Success) {
            recordRequest()
        }
        return@withLock response
    }

    override suspend fun signUp(
        account: NewAccount,
    ): Response<*> = mutex.withLock {
        val rateLimitError = if (isLimitEnabled()) checkRateLimit() else null
        if (rateLimitError != null) return@withLock rateLimitError

        val url = client.baseUrl.appendPath("authentication/api/registration/start")
        val request = RegistrationRequest(
            phoneNumber = account.login,
            password = account.password,
            firstName = account.fullName.firstName,
            lastName = account.fullName.lastName,
            clientId = client.clientId,
        )
        val response = service.register(url, request)
        if (response is Response.Success) {
            recordRequest()
        }
        return@withLock response
    }

    override suspend fun verifySignUp(
        phoneNumber: String,
        code: String,
    ): Response<*> {
        val request = RegistrationVerificationRequest(
            phoneNumber = phoneNumber,
            code = code,
            clientId = client.clientId,
        )
        val url = client.baseUrl.appendPath("authentication/api/registration/verify")
        val remoteResponse = service.verifyRegistration(url, request)

        // Only the success value is mapped to credentials; a failure is returned unchanged, so
        // callers see the service's own error.
        val response = when (remoteResponse) {
            is Response.Success -> Response.Success(remoteResponse.value.toCredentials())
            is Response.Failure -> remoteResponse
        }

        // Credentials are saved only on success; a failure leaves the stored login as it was.
        if (response is Response.Success) {
            store.saveCredentials(response.value)
        }
        return response
    }

    override suspend fun verifyPhoneChange(
        requestId: String,
        code: String
    ): Response<*> {
        val request = PhoneVerificationRequest(
            code = code,
            clientId = client.clientId,
        )
        // requestId is placed into the path between fixed segments; nothing here checks or changes
        // it.
        val url = client.baseUrl.appendPath("authentication/api/accounts/me/phone-change-requests/$requestId/confirm")
        // Unlike the other verify calls, the result is returned unmapped and nothing is saved to
        // the store.
        return service.verifyPhone(url, request)
    }

    override fun isLoggedIn(): Boolean {
        // Any state other than LoggedIn counts as logged out.
        return store.loggedInState == LoggedInState.LoggedIn
    }

    override suspend fun signIn(
        login: String,
        password: String,
    ): Response<*> {
        val request = SignInRequest(
            phoneNumber = login,
            password = password,
            clientId = client.clientId,
        )
        val url = client.baseUrl.appendPath("authentication/api/signIn")
        val remoteResponse = service.signIn(url, request)

        val response = when (remoteResponse) {
            is Response.Success -> Response.Success(remoteResponse.value.toCredentials())
            is Response.Failure -> remoteResponse
        }

        if (response is Response.Success) {
            store.saveCredentials(response.value)
        }
        return response
    }

    override suspend fun verifyResetPassword(password: ResetPassword): Response<*> {
        val request = ResetVerificationRequest(
            phoneNumber = password.phoneNumber,
            code = password.code,
            password = password.password,
            clientId = client.clientId,
        )
        val url = client.baseUrl.appendPath("authentication/api/recovery/verify")
        val remoteResponse = service.verifyPasswordReset(url, request)

        // Typed as Response<*>, so the success value loses its type and is cast back to
        // Credentials before saving.
        val response: Response<*> = when (remoteResponse) {
            is Response.Success -> Response.Success(remoteResponse.value.toCredentials())
            is Response.Failure -> remoteResponse
        }

        if (response is Response.Success) {
            store.saveCredentials(response.value as Credentials)
        }
        return response
    }

    override fun signOut() {
        store.setExpired(false)
    }

    override suspend fun signUpWithSocial(
        provider: SocialProvider,
        providerToken: String,
        name: FullName,
    ): Response<*> {
        // The provider's key selects the path segment, so each provider gets its own registration
        // endpoint.
        val url = client.baseUrl.appendPath("authentication/api/${provider.providerKey}/registration")
        val request = SocialRegistrationRequest(
            providerToken = providerToken,
            clientId = client.clientId,
            firstName = name.firstName,
            lastName = name.lastName,
        )

        val remoteResponse = service.registerWithSocial(url, request)
        val response: Response<*> = when (remoteResponse) {
            is Response.Success -> Response.Success(remoteResponse.value.toCredentials())
            is Response.Failure -> remoteResponse
        }
        if (response is Response.Success) {
            store.saveCredentials(response.value as Credentials)
        }
        return response
    }

    override suspend fun signInWithSocial(
        provider: SocialProvider,
        providerToken: String,
    ): Response<*> {
        val request = SocialSignInRequest(
            providerToken = providerToken,
            clientId = client.clientId,
        )
        val url = client.baseUrl.appendPath("authentication/api/${provider.providerKey}/signIn")
        val remoteResponse = service.signInWithSocial(url, request)
        val response = when (remoteResponse) {
            is Response.Success -> Response.Success(remoteResponse.value.toCredentials())
            is Response.Failure -> remoteResponse
        }

        if (response is Response.Success) {
            store.saveCredentials(response.value)
        }
        return response
    }

    /**
     * Same guarded sequence as signUp: check under the mutex, call the service, record only on
     * success.
     */
    override suspend fun startPhoneChange(newPhoneNumber: String): Response<*> = mutex.withLock {
        val rateLimitError = if (isLimitEnabled()) checkRateLimit() else null
        if (rateLimitError != null) return@withLock rateLimitError

        val request = PhoneChangeRequest(
            phoneNumber = newPhoneNumber,
            clientId = client.clientId,
        )
        val url = client.baseUrl.appendPath("authentication/api/accounts/me/phone-change-requests")
        val response = service.requestPhoneChange(url, request)
        if (response is Response.Success) {
            recordRequest()
        }
        return@withLock response
    }

    override fun isUserLoggedInChanges(): Flow<Boolean> {
        val flow = observeLoggedInState()
        return AuthorizationRepositoryImplIsUserLoggedInChangesInlinedMapClosure(flow)
    }

    /**
     * Returns null when the request may go ahead, otherwise a 429 failure for the limit with the
     * longest remaining wait.
     */
    private fun checkRateLimit(): Response.Failure.Http? {
        val timestamps = store.getSmsTimeLog()

        val now = Instant.now(clock)
        val limits = Limit.entries

        val judgement = limits.map { limit ->
            val adjusted = PriorityQueue(timestamps)
            val expire = now - limit.window
            // Removes timestamps older than now minus the window; what is left are the attempts
            // inside that window.
            while (true) {
                val attempt = adjusted.peek() ?: break
                if (attempt >= expire) break
                adjusted.poll()
            }

            // Example: window 60s, 3 attempts, timestamps at now-70s, now-50s, now-20s and
            // now-10s. now-70s is dropped, 3 remain, start is now-50s, end is now+10s, so the wait
            // is about 10s.
            val remaining = if (adjusted.size >= limit.attempts) {
                val start = adjusted.peek()!! // Since adjusted.size >= allowedAttempt, it would never be empty
                val end = start + limit.window
                Duration.between(Instant.now(clock), end)
            } else {
                Duration.ZERO
            }
            limit to remaining
        }.maxByOrNull { it.second }?.takeIf { it.second > Duration.ZERO }

        if (judgement != null) {
            val (limit, remaining) = judgement


            // Report at least 5 seconds of remaining waiting time.
            val remainingTime = remaining.coerceAtLeast(Duration.ofSeconds(5))

            // remainingTime is whole seconds, because Duration.seconds drops the fraction, while
            // limitWindow is milliseconds.
            val details = mapOf(
                "allowedAttempts" to limit.attempts,
                "remainingTime" to remainingTime.seconds,
                "limitWindow" to limit.window.toMillis()
            )

            val error = SyrirenError(
                code = "too-many-sms-requests",
                message = "Too many SMS requests",
                statusCode = 429,
                details = details
            )
            // Returned without any network call, so callers handle it the same way as a
            // server-sent 429.
            return Response.Failure.Http(429, error)
        }

        return null
    }

    /**
     * Appends the current time to the stored log and trims it to Limit.maxAllowed entries, which
     * keeps the log and the per-limit scans in checkRateLimit bounded.
     */
    private fun recordRequest() {
        val timestamps = store.getSmsTimeLog()

        timestamps.add(Instant.now(clock))

        // Drop the oldest timestamps beyond the stored maximum
        val maxAllowed = Limit.maxAllowed
        while (timestamps.size > maxAllowed) {
            timestamps.poll()
        }

        // The trimmed log is written back as a whole, replacing what the store held.
        store.saveSmsTimeLog(timestamps)
    }
}
