/*
 * Suspending function object that, when run in a coroutine, reads the current text of the screen's
 * two input fields and sends it to the screen's presenter as two events, one after the other.
 */
package com.syriren.makani.resetpassword

import com.syriren.resetpassword.VerificationEvent
import kotlinx.coroutines.CoroutineScope

internal class ResetPasswordVerificationScreenOnRestoreInstanceStateInlinedLaunchOnAttachClosure(
    private val screen: ResetPasswordVerificationScreen
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        screen.presenter.sendEvents(VerificationEvent.SetPassword(screen.binding.codeInput.input.text.toString()))
        screen.presenter.sendEvents(VerificationEvent.SetCode(screen.binding.secondInput.input.text.toString()))
    }
}
