package com.syriren.makani.resetpassword

import com.syriren.resetpassword.VerificationEvent
import kotlinx.coroutines.CoroutineScope

class ResetPasswordVerificationScreenOnRestoreInstanceStateInlinedLaunchOnAttachClosure(
    private val screen: ResetPasswordVerificationScreen
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        screen.presenter.sendEvents(VerificationEvent.SetPassword(screen.binding.codeInput.editText.text.toString()))
        screen.presenter.sendEvents(VerificationEvent.SetCode(screen.binding.secondInput.editText.text.toString()))
    }
}
