/*
 * Body for verifyPhone; toString masks the verification code, leaving only the client id readable.
 */
package com.syriren.authorization.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneVerificationRequest(
    val code: String,
    val clientId: String
) {
    // The verification code is masked
    override fun toString(): String = "PhoneVerificationRequest(code=\u2588\u2588, clientId=$clientId)"
}
