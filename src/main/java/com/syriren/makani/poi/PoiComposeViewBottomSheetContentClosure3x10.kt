/*
 * Offset lambda that lifts content above an anchor: it takes the height in offsetState and the
 * room left below the anchor after the bottom inset, and returns a vertical shift that is zero or
 * negative.
 */
package com.syriren.makani.poi

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import com.syriren.makani.compose.BottomSheetState

internal class PoiComposeViewBottomSheetContentClosure3x10(
    private val poiView: PoiComposeView,
    private val anchorTop: Int,
    private val anchorHeight: Int,
    private val containerHeight: Int,
    private val scrollState: ScrollState,
    private val sheetState: BottomSheetState,
    private val bottomInset: Int,
    private val offsetState: MutableState<Int>
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        val markerViewHeight = offsetState.value
        val anchorBottom = anchorTop + anchorHeight
        // Adds the container height to the scroll state's f() value, then subtracts the sheet's
        // current offset and the anchor's bottom edge.
        val spaceBelowAnchor =
            containerHeight + scrollState.f() - sheetState.offset.value.toInt() - anchorBottom
        val spaceAboveInset = spaceBelowAnchor - bottomInset
        // Negative room counts as zero. Example: anchor 100 to 150, height 400, room 100 gives 150
        // - 400 + 100 = -150; room 300 gives 50, clamped to 0.
        val offsetY = anchorBottom - markerViewHeight +
            spaceAboveInset.coerceAtLeast(0)
        // The content is only ever shifted upwards, never below its resting position
        return IntOffset(0, offsetY.coerceAtMost(0))
    }
}
