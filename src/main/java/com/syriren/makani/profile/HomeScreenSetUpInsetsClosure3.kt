/*
 * Gives a bottom sheet layout bottom padding equal to the system bars' bottom inset and keeps its
 * start, top and end padding.
 */
package com.syriren.makani.profile

import androidx.core.view.WindowInsetsCompat

import com.syriren.makani.common.view.BottomSheetLinearLayout

internal object HomeScreenSetUpInsetsClosure3 : (BottomSheetLinearLayout, WindowInsetsCompat) -> Unit {
    override fun invoke(view: BottomSheetLinearLayout, insets: WindowInsetsCompat) {
        // A bottom inset of 48 gives padding 48 whatever it was before, and an inset of 0 clears
        // it.
        val bottomPadding = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        view.setPaddingRelative(
            view.paddingStart, view.paddingTop,
            view.paddingEnd, bottomPadding
        )
    }
}
