/*
 * Refreshes the stored access token and records the outcome in the store. The mutex guards only
 * the creation of the shared deferred, and each caller then awaits whichever deferred is current.
 * On success the new credentials are saved. A server rejection or a missing refresh token marks
 * the session expired.
 */
package com.syriren.authorization.internal

import com.syriren.authorization.AuthorizationStore
import com.syriren.authorization.Client
import com.syriren.authorization.network.AuthorizationService
import com.syriren.authorization.network.RefreshRequest
import com.syriren.utils.common.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class AccessToken(
        val store: AuthorizationStore,
        val authorizationService: AuthorizationService,
        val client: Client
) {
    val mutex = Mutex()
    var refreshDeferred: Deferred<AuthorizationResult>? = null

    // Concurrent callers share a single in-flight refresh.
    suspend fun refresh(): AuthorizationResult = coroutineScope {
        mutex.withLock {
            // A completed deferred is never reused, so a call made after a refresh has finished
            // starts a new request.
            if (refreshDeferred == null || refreshDeferred?.isCompleted == true) {
                refreshDeferred = refreshAsync()
            }
        }
        // Awaited outside the lock so the network call does not hold the mutex while callers wait.
        refreshDeferred!!.await()
    }

    private fun CoroutineScope.refreshAsync(): Deferred<AuthorizationResult> = async {
        val refreshToken = store.refreshToken
        val result = if (refreshToken == null) {
            AuthorizationResult.NoRefreshToken
        } else {
            val body = RefreshRequest(refreshToken.value, client.clientId)
            val fullUrl = client.baseUrl.appendPath("authentication/api/tokens/refresh")
            when (val response = authorizationService.refreshCredentials(fullUrl, body)) {
                is Response.Success -> {
                    store.saveCredentials(response.data.toCredentials())
                    AuthorizationResult.Success
                }
                is Response.Failure.Http -> AuthorizationResult.AuthError
                is Response.Failure.Network -> AuthorizationResult.NetworkError
            }
        }
        // A network error leaves the stored tokens untouched, so a later call can retry with the
        // same refresh token.
        if (result == AuthorizationResult.AuthError || result == AuthorizationResult.NoRefreshToken) {
            store.setExpired(true)
        }
        result
    }
}
