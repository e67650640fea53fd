/*
 * Suspend function that reads the screen's current first and last name inputs and sends them to
 * the presenter as two separate events, first name before last name.
 */
package com.syriren.makani.signup

import com.syriren.facebook.authorization.SocialSignUpEvent
import kotlinx.coroutines.CoroutineScope

internal class SocialSignUpNameScreenOnRestoreInstanceStateInlinedLaunchOnAttachClosure(
    private val screen: SocialSignUpNameScreen
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Text is read when this runs, not when the closure is created.
    screen.presenter.sendEvents(
        SocialSignUpEvent.SetFirstName(
            screen.binding.firstNameInput.input.text.toString()))
    screen.presenter.sendEvents(
        SocialSignUpEvent.SetLastName(
            screen.binding.lastNameInput.input.text.toString()))
  }
}
