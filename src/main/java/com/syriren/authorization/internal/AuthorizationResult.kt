/*
 * Possible outcomes of an authorization attempt, including a missing refresh token.
 */
package com.syriren.authorization.internal

enum class AuthorizationResult {
    Success,
    NoRefreshToken,
    AuthError,
    NetworkError
}
