/*
 * Attach listener that, on the first attach of one view, unregisters itself and then launches a
 * coroutine in another view's scope, which sends the current text of both input fields to the
 * presenter.
 */
package com.syriren.makani.resetpassword

import android.view.View
import com.syriren.kotlinx.view.viewScope
import com.syriren.resetpassword.VerificationEvent
import kotlinx.coroutines.launch

internal class ResetPasswordVerificationScreenOnRestoreInstanceStateInlinedLaunchOnAttachClosure2(
    private val attachedView: View,
    private val scopeView: View,

    private val screen: ResetPasswordVerificationScreen
) : View.OnAttachStateChangeListener {

    // Runs once: re-sends the restored input values as soon as the view is attached.
    override fun onViewAttachedToWindow(view: View) {
        // Removing the listener before launching means a later re-attach of the same view sends
        // nothing again.
        attachedView.removeOnAttachStateChangeListener(this)
        // The coroutine belongs to scopeView's scope, which need not be the view that was just
        // attached.
        scopeView.viewScope.launch {
            screen.presenter.sendEvents(VerificationEvent.SetPassword(screen.binding.codeInput.input.text.toString()))
            screen.presenter.sendEvents(VerificationEvent.SetCode(screen.binding.secondInput.input.text.toString()))
        }
    }

    override fun onViewDetachedFromWindow(view: View) {

    }
}
