/*
 * Carries a phone number and a client id to and from JSON through Moshi; toString masks the phone
 * number and prints clientId.
 */
package com.syriren.authorization.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetRequest(
    val phoneNumber: String,
    val clientId: String
) {
    override fun toString(): String {
        return "ResetRequest(" +
                "phoneNumber=██, " +
                "clientId=$clientId" +
                ")"
    }
}
