/*
 * Wraps a size callback so each reported IntSize is forwarded to it unchanged.
 */
package com.syriren.makani.poi

import androidx.compose.ui.unit.IntSize

internal class PoiComposeViewPoiTopAppBarClosure3x1(
    private val callback: (IntSize) -> Unit
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        callback.invoke(size)
    }
}
