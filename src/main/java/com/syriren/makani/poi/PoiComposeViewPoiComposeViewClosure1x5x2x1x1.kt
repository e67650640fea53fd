/*
 * Passes each measured size unchanged to the callback it was built with.
 */
package com.syriren.makani.poi

import androidx.compose.ui.unit.IntSize

internal class PoiComposeViewPoiComposeViewClosure1x5x2x1x1(private val callback: (IntSize) -> Unit) :
(IntSize) -> Unit {
override fun invoke(size: IntSize) {
callback(size)
}
}
