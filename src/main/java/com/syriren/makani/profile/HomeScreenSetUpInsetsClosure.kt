/*
 * Sets a constraint layout's top padding to the system bars' top inset and keeps its other three
 * paddings.
 */
package com.syriren.makani.profile

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat

internal object HomeScreenSetUpInsetsClosure : (ConstraintLayout, WindowInsetsCompat) -> Unit {
    override fun invoke(view: ConstraintLayout, insets: WindowInsetsCompat) {
        // A top inset of 24 makes the top padding exactly 24, replacing the old value rather than
        // adding to it.
        val topPadding = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        view.setPaddingRelative(
            view.paddingStart,
            topPadding,
            view.paddingEnd,
            view.paddingBottom,
        )
    }
}
