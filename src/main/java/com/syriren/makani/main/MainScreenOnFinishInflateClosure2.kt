/*
 * Window insets handler that sets the frame's bottom padding to the system bars' bottom inset and
 * keeps the other paddings; a single shared instance serves all callers.
 */
package com.syriren.makani.main

import android.widget.FrameLayout
import androidx.core.view.WindowInsetsCompat

internal class MainScreenOnFinishInflateClosure2 : (FrameLayout, WindowInsetsCompat) -> Unit {

  override fun invoke(view: FrameLayout, insets: WindowInsetsCompat) {
    val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
    // The bottom padding is replaced, not added to, so repeated dispatches do not pile up: a 48px
    // navigation bar gives a bottom padding of 48 every time.
    view.setPaddingRelative(
      view.paddingStart,
      view.paddingTop,
      view.paddingEnd,
      systemBarsInsets.bottom
    )
  }

  companion object {
    val instance = MainScreenOnFinishInflateClosure2()
  }
}
