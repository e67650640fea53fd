package com.syriren.authorization

data class Credentials(
    val idToken: Token,
    val refreshToken: Token?
) {
    companion object
}
