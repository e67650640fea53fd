/*
 * Lifts a view above a sibling bottom sheet inside a CoordinatorLayout by setting its
 * translationY. The lift is clamped between the bottom system-bar inset and the sheet's peek
 * height. The inset is stored whenever window insets arrive and is used as the lower bound each
 * time the sheet moves.
 */
package com.syriren.makani.poi

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior

class CenterLocationButtonBehavior(ctx: Context, attrs: AttributeSet?) :
  CoordinatorLayout.Behavior<View>(ctx, attrs) {
  private var bottomInset = 0f

  /**
   * Any sibling whose layout params carry a BottomSheetBehavior counts as a dependency.
   */
  override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View) =
    getAttachedBehavior(dependency) is BottomSheetBehavior<*>

  override fun onApplyWindowInsets(
    parent: CoordinatorLayout,
    child: View,
    insets: WindowInsetsCompat
  ): WindowInsetsCompat {
    // Checked before bottomInset changes, so a view resting at the old inset follows the new one.
    // For example, translationY -48 with an old inset of 48 and a new one of 60 becomes -60.
    val pinBottomToSheetTop = child.translationY == -bottomInset
    bottomInset = insets.d(WindowInsetsCompat.Type.systemBars()).d.toFloat()
    if (pinBottomToSheetTop) {
      child.translationY = -bottomInset
    }
    return insets
  }

  override fun onDependentViewChanged(
    parent: CoordinatorLayout,
    child: View,
    dependency: View
  ): Boolean {
    val behavior = getAttachedBehavior(dependency)
    // A view tagged with TRUE under this key is not moved with the sheet
    if (child.getTag(R.string.center_location_button_ignore_tag) != true && behavior is BottomSheetBehavior<*>) {
      val (_, y) = IntArray(2).also { dependency.getLocationInWindow(it) }
      // A peek height of zero or less falls back to the sheet's full height.
      val sheetOffset = behavior.peekHeight.toFloat().takeIf { it > 0f }
        ?: dependency.height.toFloat()
      val mapHeight = parent.bottom.toFloat()
      val buttonY = y.toFloat()
      // Distance from the parent's bottom up to the sheet's top in window coordinates.
      val buttonOffset = mapHeight - buttonY

      // The upper bound is raised to at least bottomInset so coerceIn never gets an inverted
      // range. Example: parent bottom 2000, sheet top 1400, inset 48, peek 300 gives 600, clamped
      // to 300, so translationY is -300.
      child.translationY = -buttonOffset.coerceIn(bottomInset, sheetOffset.coerceAtLeast(bottomInset))
      return true
    }
    return false
  }

  private fun getAttachedBehavior(view: View): CoordinatorLayout.Behavior<*>? =
    (view.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior
}
