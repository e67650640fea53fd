package com.syriren.signin

import com.syriren.makani.common.PhoneNumber

/**
 * Sealed, so a when over events must cover every case.
 */
sealed interface SignInEvent {
    data class SetPhoneNumber(val value: PhoneNumber) : SignInEvent

    data class SetPassword(val value: String) : SignInEvent {
        // Masks the password so it never shows up in logs.
        override fun toString(): String = "SetPassword(value=\u2588\u2588)"
    }

    data class SignIn(val oldPhoneNumber: PhoneNumber?) : SignInEvent

    object SignOut : SignInEvent
}
