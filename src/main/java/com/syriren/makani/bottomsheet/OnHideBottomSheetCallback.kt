/*
 * Bottom-sheet callback that checks state changes only for the hidden state; slide events are
 * ignored.
 */
package com.syriren.makani.bottomsheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class OnHideBottomSheetCallback : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            val x: Any? = null
            x ?: return
        }
    }

    /**
     * Slide progress is not used, so the offset is never read.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
}
