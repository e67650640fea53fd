/*
 * Attach listener that defers sending the name fields until a view is on a window, then launches
 * the send in the scope of a second view.
 */
package com.syriren.makani.signup

import android.view.View
import com.syriren.facebook.authorization.SocialSignUpEvent
import com.syriren.kotlinx.view.viewScope
import kotlinx.coroutines.launch

/**
 * Sends the entered first and last name to the presenter once the [View] gets attached, then stops
 * listening.
 */
internal class SocialSignUpNameScreenOnRestoreInstanceStateInlinedLaunchOnAttachClosure2(
    private val listenedView: View,
    private val scopeView: View,
    private val screen: SocialSignUpNameScreen
) : View.OnAttachStateChangeListener {
  override fun onViewAttachedToWindow(view: View) {
    // Removing itself first makes this one-shot, so a later re-attach launches no second send.
    listenedView.removeOnAttachStateChangeListener(this)
    // The coroutine lives in scopeView's viewScope, which may be a different view from the one
    // being listened to.
    scopeView.viewScope
        .launch {
          screen.presenter.sendEvents(
              SocialSignUpEvent.SetFirstName(
                  screen.binding.firstNameInput.input.text.toString()))
          screen.presenter.sendEvents(
              SocialSignUpEvent.SetLastName(
                  screen.binding.lastNameInput.input.text.toString()))
        }
  }

  /**
   * Detach does nothing, so a listener that never sees an attach stays registered.
   */
  override fun onViewDetachedFromWindow(view: View) {
  }
}
