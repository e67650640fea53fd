/*
 * Computes where the map mode button is placed relative to the bottom sheet, with x always 0.
 */
package com.syriren.makani.poi

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import com.google.accompanist.insets.WindowInsets
import com.syriren.makani.compose.BottomSheetState
import com.zhuinden.simplestack.Backstack
import kotlin.math.roundToInt

internal class PoiComposeViewMapModeButtonClosure(
    private val backstack: Backstack,
    private val visibleState: State<Boolean>,
    private val sheetState: BottomSheetState,
    private val anchorPx: Int,
    private val marginPx: Int,
    private val bottomPx: Int,
    private val insetsType: WindowInsets.Type,
) : (Density, IntOffset) -> IntOffset {
    override fun invoke(density: Density, offset: IntOffset): IntOffset {
        // The incoming offset is returned unchanged only when backstack.n() and the visible state
        // are both true.
        if (!backstack.n() || !visibleState.value) {
            // Example: a sheet offset of 300.4 rounds to 300, and with anchorPx 40 and marginPx 16
            // this gives 244. The upper bound is applied last, so the result never exceeds
            // -insetsType.a() - marginPx.
            val y = (sheetState.offset.value.roundToInt() - anchorPx - marginPx)
                .coerceAtLeast(-bottomPx - marginPx)
                .coerceAtMost(-insetsType.a() - marginPx)
            return IntOffset(0, y)
        }
        return offset
    }
}
