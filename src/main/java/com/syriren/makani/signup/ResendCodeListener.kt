/*
 * Callback that launches resendCode in the screen's viewScope, letting non-suspending callers
 * trigger the resend.
 */
package com.syriren.makani.signup

import com.syriren.kotlinx.view.viewScope
import kotlinx.coroutines.launch

internal class ResendCodeListener(private val screen: SignUpVerificationScreen) : () -> Unit {

  override fun invoke() {
    screen.viewScope.launch { screen.resendCode() }
  }
}
