/*
 * Applies the system bars' bottom inset as the bottom padding of a bottom sheet layout.
 */
package com.syriren.makani.profile

import androidx.core.view.WindowInsetsCompat
import com.syriren.makani.common.view.BottomSheetLinearLayout

internal object HomeScreenSetUpInsetsClosure5 : Function2<BottomSheetLinearLayout, WindowInsetsCompat, Unit> {
    override fun invoke(
            windowInsetsLinearLayout: BottomSheetLinearLayout,
            insets: WindowInsetsCompat
    ) {
        // Start, top and end padding keep their current values, and bottom is replaced rather than
        // added to, so repeated inset passes do not stack.
        windowInsetsLinearLayout.setPaddingRelative(
                windowInsetsLinearLayout.paddingStart,
                windowInsetsLinearLayout.paddingTop,
                windowInsetsLinearLayout.paddingEnd,
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        )
    }
}
