/*
 * Events the verification step emits: verify the entered code, or replace the code or password
 * text. SetPassword's toString hides its value.
 */
package com.syriren.resetpassword

sealed interface VerificationEvent : ResetPasswordEvent {

  object VerifyCode : VerificationEvent

  data class SetCode(val value: String) : VerificationEvent
  data class SetPassword(val value: String) : VerificationEvent {
    override fun toString() = "SetPassword(value=\u2588\u2588)"
  }
}
