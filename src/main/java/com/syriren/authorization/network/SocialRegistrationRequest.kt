/*
 * Bundles a provider token, client id, and first and last name as one immutable value; its
 * toString hides every field except clientId.
 */
package com.syriren.authorization.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocialRegistrationRequest(

    val providerToken: String,

    val clientId: String,

    val firstName: String,

    val lastName: String,
) {
    // Sensitive fields are masked.
    override fun toString(): String =
        "SocialRegistrationRequest(providerToken=\u2588\u2588, clientId=$clientId, firstName=\u2588\u2588, lastName=\u2588\u2588)"
}
