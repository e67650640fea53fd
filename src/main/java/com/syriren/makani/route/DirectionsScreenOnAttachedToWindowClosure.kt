/*
 * Applies window insets to a bottom sheet layout by setting its bottom padding to the system bars'
 * bottom inset, so content clears the navigation bar, while start, top and end padding stay
 * unchanged.
 */
package com.syriren.makani.route

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePaddingRelative
import com.syriren.makani.common.view.BottomSheetLinearLayout

object DirectionsScreenOnAttachedToWindowClosure : Function2<BottomSheetLinearLayout, WindowInsetsCompat, Unit> {
    override fun invoke(linearLayout: BottomSheetLinearLayout, insets: WindowInsetsCompat) {
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        linearLayout.updatePaddingRelative(bottom = systemBarsInsets.bottom)
    }
}
