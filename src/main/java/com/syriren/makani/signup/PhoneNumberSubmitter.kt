/*
 * Forwards a phone number to the screen's presenter as a SetPhoneNumber verification event,
 * suspending until sendEvents returns.
 */
package com.syriren.makani.signup

import com.syriren.makani.common.PhoneNumber
import com.syriren.signup.VerificationEvent

internal class PhoneNumberSubmitter(private val screen: SignUpVerificationScreen) {

  suspend operator fun invoke(number: PhoneNumber) {
    screen.presenter.sendEvents(
        VerificationEvent.SetPhoneNumber(number)
    )
  }
}
