/*
 * Wraps a size callback as a function object that passes each reported IntSize on unchanged.
 */
package com.syriren.makani.navigation

import androidx.compose.ui.unit.IntSize

internal class ComposeNavigationBottomSheetBottomSheetContentClosure1x1x1(private val onSizeChange: (IntSize) -> Unit) : (IntSize) -> Unit {
    public override fun invoke(size: IntSize) {
        this.onSizeChange.invoke(size)
    }
}
