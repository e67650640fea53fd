/*
 * Window insets handler that sets the frame's top padding to the system bars' top inset and keeps
 * the other paddings; a single shared instance serves all callers.
 */
package com.syriren.makani.main

import android.widget.FrameLayout
import androidx.core.view.WindowInsetsCompat

internal class MainScreenOnFinishInflateClosure : (FrameLayout, WindowInsetsCompat) -> Unit {

  override fun invoke(view: FrameLayout, insets: WindowInsetsCompat) {
    val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
    // The top padding is replaced, not added to, so repeated dispatches do not pile up: a 24px
    // status bar gives a top padding of 24 every time.
    view.setPaddingRelative(
      view.paddingStart,
      systemBarsInsets.top,
      view.paddingEnd,
      view.paddingBottom
    )
  }

  companion object {
    val instance = MainScreenOnFinishInflateClosure()
  }
}
