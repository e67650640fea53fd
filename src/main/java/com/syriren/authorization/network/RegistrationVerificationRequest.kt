/*
 * Carries three required strings to and from JSON through Moshi; toString puts a fixed mask in
 * place of the phone number and prints code and clientId as they are.
 */
package com.syriren.authorization.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegistrationVerificationRequest(
    val phoneNumber: String,
    val code: String,
    val clientId: String
) {
    override fun toString(): String {
        return "RegistrationVerificationRequest(" +
                "phoneNumber=██, " +
                "code=$code, " +
                "clientId=$clientId" +
                ")"
    }
}
