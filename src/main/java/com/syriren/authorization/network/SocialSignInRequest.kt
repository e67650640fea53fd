/*
 * Pairs a provider token with a client id as an immutable value whose toString hides the token.
 */
package com.syriren.authorization.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocialSignInRequest(

    val providerToken: String,

    val clientId: String,

    ) {
    // The provider token is masked.
    override fun toString(): String =
        "SocialSignInRequest(providerToken=\u2588\u2588, clientId=$clientId)"
}
