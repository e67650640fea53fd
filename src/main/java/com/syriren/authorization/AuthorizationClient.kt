/*
 * Bundles an OkHttp authenticator and interceptor with the repository that performs the
 * authorization operations.
 */
package com.syriren.authorization

import okhttp3.Authenticator
import okhttp3.Interceptor

interface AuthorizationClient {
    val authenticator: Authenticator
    val interceptor: Interceptor
    val authorizationRepository: AuthorizationRepository

    companion object
}
