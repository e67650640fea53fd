/*
 * Smoothly scrolls the phone-number screen's root until the next button's bottom margin meets the
 * visible bottom edge.
 */
package com.syriren.makani.signup

import android.view.ViewGroup

@Suppress("UNNECESSARY_SAFE_CALL")
class ScrollToNextButtonTask(private val screen: SignUpPhoneNumberScreen) : Runnable {

  override fun run() {
    val rlHeight: Int = screen.binding.root.height

    val ctaBottom: Int = screen.binding.next.bottom +
        ((screen.binding.next.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
    with (screen.binding.root) {
      // For example, height 800, ctaBottom 1000 and scrollY 50 give dy 150, ending at scrollY 200;
      // dx brings horizontal scroll back to 0.
      smoothScrollBy(0 - scrollX, ctaBottom - rlHeight - scrollY, 250)
    }
  }
}
