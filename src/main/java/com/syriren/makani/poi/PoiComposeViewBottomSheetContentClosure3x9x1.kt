package com.syriren.makani.poi

import androidx.compose.ui.unit.IntSize

internal class PoiComposeViewBottomSheetContentClosure3x9x1(
    private val callback: (Int) -> Unit
) : (IntSize) -> Unit {
    /**
     * Only the height reaches the callback. Width is ignored.
     */
    override fun invoke(it: IntSize) {
        callback(it.height)
    }
}
