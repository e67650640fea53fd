/*
 * Body for requestPhoneChange; toString masks the phone number so that logging shows only the
 * client id.
 */
package com.syriren.authorization.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneChangeRequest(
    val phoneNumber: String,
    val clientId: String
) {
    // The phone number is masked
    override fun toString(): String = "PhoneChangeRequest(phoneNumber=\u2588\u2588, clientId=$clientId)"
}
