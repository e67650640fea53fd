/*
 * Responds to authentication challenges by refreshing the token and retrying the request with the
 * new one.
 */
package com.syriren.authorization.internal

import kotlinx.coroutines.runBlocking
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

internal class Authenticator(
    private val accessToken: AccessToken
) : okhttp3.Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // Only retries requests that were sent without an Authorization header.
        if (response.request.header("Authorization") == null) {
            // runBlocking holds the OkHttp thread until the shared refresh finishes. Any result
            // other than success returns null, so OkHttp delivers the original response.
            if (runBlocking { accessToken.refresh() } == AuthorizationResult.Success) {
                return response.request.addBearerAuth(accessToken.store.accessToken?.value)
            }
        }
        return null
    }

}
