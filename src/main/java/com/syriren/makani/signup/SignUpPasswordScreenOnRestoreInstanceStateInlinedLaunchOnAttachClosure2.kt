/*
 * On the view's first attach, launches a coroutine in the other view's scope that sends the
 * screen's password fields to its presenter.
 */
package com.syriren.makani.signup

import android.view.View
import com.syriren.kotlinx.view.viewScope
import kotlinx.coroutines.launch

class SignUpPasswordScreenOnRestoreInstanceStateInlinedLaunchOnAttachClosure2(private val view: View, private val viewScope: View, private val screen: SignUpPasswordScreen) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        // The listener is removed before launching, so the send runs only once.
        this.view.removeOnAttachStateChangeListener(this)
        this.viewScope.viewScope.launch {
            PasswordEventsSender(screen).send()
        }
    }

    override fun onViewDetachedFromWindow(view: View) {

    }
}
