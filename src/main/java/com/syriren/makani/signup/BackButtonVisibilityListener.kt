/*
 * After a dynamic animation ends, sets the sign-up screen's back button to invisible or visible
 * according to the hideBack flag.
 */
package com.syriren.makani.signup

import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation

class BackButtonVisibilityListener(
    private val screen: SignUpScreen,
    private val hideBack: Boolean
) : DynamicAnimation.OnAnimationEndListener {

  override fun onAnimationEnd(
      p0: DynamicAnimation<*>?,
      canceled: Boolean,
      value: Float,
      velocity: Float
  ) {
    // A cancelled animation leaves the button's visibility unchanged.
    if (!canceled) {
      screen.binding.back.visibility = if (hideBack) View.INVISIBLE else View.VISIBLE
    }
  }
}
