package com.syriren.makani.signup

import android.view.View
import com.syriren.facebook.authorization.SocialSignUpEvent
import com.syriren.kotlinx.view.viewScope
import kotlinx.coroutines.launch

/**
 * Sends the entered first and last name to the presenter once the [View] gets attached, then stops
 * listening.
 */
class SocialSignUpNameScreenOnRestoreInstanceStateInlinedLaunchOnAttachClosure2(
    private val listenedView: View,
    private val scopeView: View,
    private val screen: SocialSignUpNameScreen
) : View.OnAttachStateChangeListener {
  override fun onViewAttachedToWindow(view: View) {
    listenedView.removeOnAttachStateChangeListener(this)
    viewScope(scopeView)
        .launch {
          screen.presenter(
              SocialSignUpEvent.SetFirstName(
                  screen.binding.firstNameInput.editText.text.toString()))
          screen.presenter(
              SocialSignUpEvent.SetLastName(
                  screen.binding.lastNameInput.editText.text.toString()))
        }
  }

  override fun onViewDetachedFromWindow(view: View) {
  }
}
