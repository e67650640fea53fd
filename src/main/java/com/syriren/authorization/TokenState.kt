/*
 * Closed set of token outcomes: error, cancellation, or success carrying the token string.
 */
package com.syriren.authorization

sealed class TokenState {

    object Error : TokenState()
    object Cancelled : TokenState()

    data class Success(val token: String) : TokenState()

}
