/*
 * Suspending action that asks the screen to resend the verification code.
 */
package com.syriren.makani.signup

internal class ResendCodeAction(private val screen: SignUpVerificationScreen) {

  suspend operator fun invoke(count: Int) {
    screen.resendCode()
  }
}
