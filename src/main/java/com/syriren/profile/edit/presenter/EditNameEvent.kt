package com.syriren.profile.edit.presenter

sealed interface EditNameEvent : EditProfileEvent {

    data class SetFirstName(val value: String) : EditNameEvent {
        // The value is masked so that it never shows up in logs.
        override fun toString(): String = "SetFirstName(value=\u2588\u2588)"
    }

    data class SetLastName(val value: String) : EditNameEvent {
        // The value is masked so that it never shows up in logs.
        override fun toString(): String = "SetLastName(value=\u2588\u2588)"
    }

    /**
     * Save carries no value, so it is a single object and needs no masking.
     */
    object Save : EditNameEvent
}
