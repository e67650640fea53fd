/*
 * Sends VerifyCode to the screen's presenter each time a Unit event arrives.
 */
package com.syriren.makani.signup

import com.syriren.signup.VerificationEvent

internal class SignUpSubmitter(private val screen: SignUpVerificationScreen) {

  suspend operator fun invoke(event: Unit) {
    screen.presenter.sendEvents(VerificationEvent.VerifyCode)
  }
}
