/*
 * Body for refreshCredentials, pairing a refresh token with a client id.
 */
package com.syriren.authorization.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshRequest(
    val refreshToken: String,
    val clientId: String
)
