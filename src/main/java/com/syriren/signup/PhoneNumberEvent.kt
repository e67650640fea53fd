/*
 * Events of the phone-number step: store an entered number, or try to advance.
 */
package com.syriren.signup

import com.syriren.makani.common.PhoneNumber

sealed interface PhoneNumberEvent : SignUpEvent {
    data class SetPhoneNumber(val value: PhoneNumber) : PhoneNumberEvent
    object GoToNextStep : PhoneNumberEvent
}
