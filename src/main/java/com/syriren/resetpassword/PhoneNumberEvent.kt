/*
 * Reset-password events that set the entered phone number or request a code.
 */
package com.syriren.resetpassword

import com.syriren.makani.common.PhoneNumber

internal sealed interface PhoneNumberEvent : ResetPasswordEvent {
    data class SetPhoneNumber(val value: PhoneNumber) : PhoneNumberEvent

    object RequestCode : PhoneNumberEvent
}
