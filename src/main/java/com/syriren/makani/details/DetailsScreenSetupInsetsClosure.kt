/*
 * Sets the constraint layout's top padding to the top value of d for the system-bar type, leaving
 * start, end and bottom padding unchanged.
 */
package com.syriren.makani.details

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat

internal object DetailsScreenSetupInsetsClosure : (ConstraintLayout, WindowInsetsCompat) -> Unit {

  override fun invoke(v: ConstraintLayout, ins: WindowInsetsCompat) {
    val top = ins.d(WindowInsetsCompat.Type.systemBars()).top
    v.setPaddingRelative(v.paddingStart, top, v.paddingEnd, v.paddingBottom)
  }

}
