/*
 * Reports a layout's position within its parent to a callback.
 */
package com.syriren.makani.poi

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

internal class PoiComposeViewReviewSectionClosure1x3x1(
    private val callback: (Offset) -> Unit
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        // Without a parent this gives Offset.Zero; otherwise it is the child's top-left corner in
        // parent coordinates.
        callback(coordinates.parentLayoutCoordinates?.localPositionOf(coordinates, Offset.Zero) ?: Offset.Zero)
    }
}
