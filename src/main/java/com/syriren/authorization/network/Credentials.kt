/*
 * Pairs the ID token and refresh token returned by the sign-in, refresh and verification calls.
 */
package com.syriren.authorization.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Credentials(
    val idToken: String,
    val refreshToken: String
)
