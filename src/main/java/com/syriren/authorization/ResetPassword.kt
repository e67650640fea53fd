/*
 * Password reset input whose toString masks the phone number and the password but includes the
 * code.
 */
package com.syriren.authorization

data class ResetPassword(
    val phoneNumber: String,
    val code: String,
    val password: String
) {
    override fun toString(): String {
        return "ResetPassword(phoneNumber=\u2588\u2588, code=$code, password=\u2588\u2588)"
    }
}
