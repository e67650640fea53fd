/*
 * Forwards the received string unchanged to the presenter as a SetFirstName event, one event per
 * call.
 */
package com.syriren.makani.signup

import com.syriren.facebook.authorization.SocialSignUpEvent

internal class SocialSignUpNameScreenSetupViewsClosure4(
    private val screen: SocialSignUpNameScreen
) : suspend (String) -> Unit {
  override suspend fun invoke(value: String) {
    screen.presenter.sendEvents(
        SocialSignUpEvent.SetFirstName(value))
  }
}
