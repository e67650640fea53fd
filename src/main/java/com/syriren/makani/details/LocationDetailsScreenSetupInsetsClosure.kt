/*
 * Given a view and its window insets, this sets the view's top padding to the top inset of the
 * system bars and keeps its start, end and bottom padding, so the content clears the top system
 * bar.
 */
package com.syriren.makani.details

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat

import kotlin.jvm.functions.Function2

internal object LocationDetailsScreenSetupInsetsClosure : Function2<ConstraintLayout, WindowInsetsCompat, Unit> {
    override fun invoke(view: ConstraintLayout, insets: WindowInsetsCompat) {
        view.setPaddingRelative(
            view.paddingStart,
            insets.getInsets(WindowInsetsCompat.Type.systemBars()).top,
            view.paddingEnd,
            view.paddingBottom
        )
    }
}
