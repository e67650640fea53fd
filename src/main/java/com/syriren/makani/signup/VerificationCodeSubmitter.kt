/*
 * Forwards the entered code string unchanged to the presenter as a SetCode verification event.
 */
package com.syriren.makani.signup

import com.syriren.signup.VerificationEvent

internal class VerificationCodeSubmitter(private val screen: SignUpVerificationScreen) {

  suspend operator fun invoke(it: String) {
    screen.presenter.sendEvents(
        VerificationEvent.SetCode(it)
    )
  }
}
