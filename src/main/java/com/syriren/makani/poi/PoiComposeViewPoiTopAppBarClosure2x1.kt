/*
 * Turns the bottom sheet's offset into a negated, clamped vertical IntOffset for the top app bar;
 * x always stays zero.
 */
package com.syriren.makani.poi

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import com.syriren.makani.compose.BottomSheetState

internal class PoiComposeViewPoiTopAppBarClosure2x1(
    private val state: BottomSheetState,
    private val maxOffset: Int
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        // Follows the sheet upwards, but never further than maxOffset
        val offset = -state.offset.value.toInt()
        // Example: sheet offset 250.7 with maxOffset 200 truncates to -250, which is clamped to y
        // = -200.
        return IntOffset(
            x = 0,
            y = if (offset < -maxOffset) -maxOffset else offset
        )
    }
}
