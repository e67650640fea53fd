/*
 * Clickable span drawn in the paint's link color with no underline; a click throws a
 * NullPointerException.
 */
package com.syriren.makani.common.view

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class SpansClickableSpanClosure : ClickableSpan() {
  override fun onClick(widget: View) = throw NullPointerException()
  
  override fun updateDrawState(ds: TextPaint) {
    ds.color = ds.linkColor
    ds.isUnderlineText = false
  }
}
