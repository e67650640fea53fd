/*
 * Sign-up screen events: a sign-up carrying a token, and name edits grouped under NameEvent.
 */
package com.syriren.facebook.authorization

sealed interface SocialSignUpEvent {

    data class SignUp(val token: String): SocialSignUpEvent

    sealed interface NameEvent: SocialSignUpEvent

    data class SetFirstName(val value: String) : NameEvent

    data class SetLastName(val value: String) : NameEvent

}
