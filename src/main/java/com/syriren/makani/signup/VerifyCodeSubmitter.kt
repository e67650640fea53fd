/*
 * Sends a VerifyCode event to the screen's presenter each time it is invoked with an Int.
 */
package com.syriren.makani.signup

import com.syriren.signup.VerificationEvent

internal class VerifyCodeSubmitter(private val screen: SignUpVerificationScreen) {

  suspend operator fun invoke(count: Int) {
    screen.presenter.sendEvents(
        VerificationEvent.VerifyCode
    )
  }
}
