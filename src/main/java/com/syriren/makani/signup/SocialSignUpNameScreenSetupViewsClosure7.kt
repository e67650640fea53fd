/*
 * Suspending callback that sends the given text to the screen's presenter as a SetLastName sign-up
 * event.
 */
package com.syriren.makani.signup

import com.syriren.facebook.authorization.SocialSignUpEvent

@Suppress("EXPERIMENTAL_FEATURE_WARNING")
internal class SocialSignUpNameScreenSetupViewsClosure7(
    private val screen: SocialSignUpNameScreen
) : suspend (String) -> Unit {

  override suspend fun invoke(p1: String) {
    screen.presenter
        .sendEvents(SocialSignUpEvent.SetLastName(p1))
  }
}
