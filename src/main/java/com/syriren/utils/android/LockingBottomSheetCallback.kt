/*
 * A bottom sheet callback that reacts only to state changes and ignores slide events.
 */
package com.syriren.utils.android

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class LockingBottomSheetCallback : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == 0) {
            throw NullPointerException()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
