/*
 * Keeps at most one indefinite snackbar on a view. Showing new text replaces the current bar, null
 * text dismisses it, and text that is already visible is left alone. An attach listener records
 * whether the view is in a window, blocks showing while it is detached and dismisses the bar on
 * detach.
 */
package com.syriren.makani.common.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMarginsRelative
import androidx.core.view.updatePadding
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.syriren.makani.common.R

class SnackbarController(
  val view: View,
  val snackbarConfig: Snackbar.() -> Unit = {}
) {
  
  var snackbar: Snackbar? = null
  
  // Starts true because the listener is added only after construction and does not report an
  // attach that has already happened.
  var attached = true
  
  init {
    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
      override fun onViewAttachedToWindow(v: View) {
        attached = true
      }
      
      override fun onViewDetachedFromWindow(v: View) {
        attached = false
        dismiss()
      }
    })
  }
  
  fun dismiss() = snackbar?.dismiss()
  
  fun show(s: String?) {
    if (s == null) {
      dismiss()
    } else {
      val showingTheSameText = snackbar?.let {
        it.isShown && it.view.findViewById<TextView>(R.id.snackbar_text)?.text == s
      } ?: false
      if (attached && !showingTheSameText) {
        dismiss()
        snackbar = Snackbar.make(view, s, Snackbar.LENGTH_INDEFINITE).apply {
          view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Clears the bottom margin and padding so the bar sits flush at the bottom of its
            // parent.
            updateMarginsRelative(bottom = 0)
          }
          view.updatePadding(bottom = 0)
          view.findViewById<TextView>(R.id.snackbar_text)?.maxLines = 4
          // Turns off swipe-to-dismiss; it is set before snackbarConfig runs, so callers can
          // replace it.
          behavior = NoSwipeBehavior
          snackbarConfig(this)
          show()
        }
      }
    }
  }
  
  object NoSwipeBehavior : BaseTransientBottomBar.Behavior() {
    override fun canSwipeDismissView(child: View): Boolean = false
  }
}
