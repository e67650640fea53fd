/*
 * Password-step sign-up events; both events that carry a string override toString so the value
 * stays out of printed text.
 */
package com.syriren.signup

sealed interface PasswordEvent : SignUpEvent {
    object RequestCode : PasswordEvent
    data class SetPassword(val value: String) : PasswordEvent {
        override fun toString() = "SetPassword(value=██)"
    }

    data class SetConfirmPassword(val value: String) : PasswordEvent {
        override fun toString() = "SetConfirmPassword(value=██)"
    }
}
