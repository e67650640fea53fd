/*
 * Passes each outgoing request through addBearerAuth with the stored access token, unless the
 * request opts out.
 */
package com.syriren.authorization.internal

import okhttp3.Interceptor
import okhttp3.Response

internal class AuthorizationInterceptor(private val accessToken: AccessToken) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The opt-out is a No-Authorization header whose value is true, ignoring case. The header
        // is stripped before the request is sent.
        val noAuthorization = request.headers["No-Authorization"]?.toBoolean() == true
        val newRequest = request.newBuilder().run {
            removeHeader("No-Authorization")
            build()
        }.run {
            if (noAuthorization) this else
                addBearerAuth(accessToken.store.accessToken?.value)
        }
        return chain.proceed(newRequest)
    }

}
