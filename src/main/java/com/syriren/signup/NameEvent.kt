/*
 * Events from the name step of sign-up; both setters override toString so printing an event hides
 * the typed name.
 */
package com.syriren.signup

sealed interface NameEvent : SignUpEvent {
    data class SetFirstName(val value: String) : NameEvent {
        override fun toString() = "SetFirstName(value=\u2588\u2588)"
    }

    data class SetLastName(val value: String) : NameEvent {
        override fun toString() = "SetLastName(value=\u2588\u2588)"
    }
    /**
     * Carries no data, so one shared instance is used for every dispatch.
     */
    object GoToNextStep : NameEvent
}
