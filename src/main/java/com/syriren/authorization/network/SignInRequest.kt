/*
 * Carries three required strings to and from JSON through Moshi; toString masks phoneNumber and
 * password and prints only clientId as it is.
 */
package com.syriren.authorization.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignInRequest(
    val phoneNumber: String,
    val password: String,
    val clientId: String
) {
    override fun toString(): String {
        return "SignInRequest(" +
                "phoneNumber=██, " +
                "password=██, " +
                "clientId=$clientId" +
                ")"
    }
}
