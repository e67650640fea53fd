/*
 * Pair of tokens to save, where the refresh token may be absent.
 */
package com.syriren.authorization

data class Credentials(
    val accessToken: Token,
    val refreshToken: Token?
) {
    companion object
}
