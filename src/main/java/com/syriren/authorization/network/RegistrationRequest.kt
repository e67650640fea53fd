/*
 * Body for register, carrying phone number, password, client id, first name and last name.
 * toString masks every value except clientId, so logging the request shows only the client id.
 */
package com.syriren.authorization.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegistrationRequest(
    val phoneNumber: String,
    val password: String,
    val clientId: String,
    val firstName: String,
    val lastName: String
) {
    // Everything but the client id is masked
    override fun toString(): String =
        "RegistrationRequest(phoneNumber=\u2588\u2588, password=\u2588\u2588, clientId=$clientId" +
            ", firstName=\u2588\u2588, lastName=\u2588\u2588)"
}
