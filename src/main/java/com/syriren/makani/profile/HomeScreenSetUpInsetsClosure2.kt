/*
 * Sets a frame layout's bottom padding to the system bars' bottom inset, so its content sits above
 * the bottom system bar.
 */
package com.syriren.makani.profile

import androidx.core.view.WindowInsetsCompat

import com.syriren.makani.common.view.MaterialFrameLayout

internal object HomeScreenSetUpInsetsClosure2 : (MaterialFrameLayout, WindowInsetsCompat) -> Unit {
    override fun invoke(view: MaterialFrameLayout, insets: WindowInsetsCompat) {
        val bottomPadding = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        // Start and end are passed back as relative values, so they stay on their layout-direction
        // sides.
        view.setPaddingRelative(
            view.paddingStart, view.paddingTop,
            view.paddingEnd, bottomPadding
        )
    }
}
