/*
 * Defines the sign-up events of the verification step: setting the phone number or code, verifying
 * the code, and resending it.
 */
package com.syriren.signup

import com.syriren.makani.common.PhoneNumber

sealed interface VerificationEvent : SignUpEvent {

    object ResendCode : VerificationEvent

    data class SetCode(val value: String) : VerificationEvent

    object VerifyCode : VerificationEvent

    data class SetPhoneNumber(val value: PhoneNumber) : VerificationEvent

}
