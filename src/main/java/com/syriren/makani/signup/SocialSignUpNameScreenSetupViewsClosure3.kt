/*
 * Forwards the received string to the presenter unchanged, wrapped in a SignUp event, with no
 * checks.
 */
package com.syriren.makani.signup

import com.syriren.facebook.authorization.SocialSignUpEvent

internal class SocialSignUpNameScreenSetupViewsClosure3(
    private val screen: SocialSignUpNameScreen
) : suspend (String) -> Unit {
  override suspend fun invoke(value: String) {
    screen.presenter.sendEvents(
        SocialSignUpEvent.SignUp(value))
  }
}
