/*
 * Carries four required strings to and from JSON through Moshi; toString masks both phoneNumber
 * and password with a fixed string, while code and clientId appear unchanged.
 */
package com.syriren.authorization.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetVerificationRequest(
    val phoneNumber: String,
    val code: String,
    val password: String,
    val clientId: String
) {
    override fun toString(): String {
        return "ResetVerificationRequest(" +
                "phoneNumber=██, " +
                "code=$code, " +
                "password=██, " +
                "clientId=$clientId" +
                ")"
    }
}
