/*
 * Computes the vertical offset of the map mode button so that it stays above the bottom sheet.
 */
package com.syriren.makani.details

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import com.google.accompanist.insets.WindowInsets
import com.syriren.makani.compose.BottomSheetState
import com.zhuinden.simplestack.Backstack
import kotlin.math.roundToInt

internal class LocationComposeViewMapModeButtonClosure(
    private val backstack: Backstack,
    private val sheetVisible: State<Boolean>,
    private val sheetState: BottomSheetState,
    private val buttonSize: Int,
    private val bottomMargin: Int,
    private val insetsType: WindowInsets.Type
) : (
    Density,
    IntOffset
) -> IntOffset {
    override fun invoke(p1: Density, p2: IntOffset): IntOffset =
        if (!backstack.n() || !sheetVisible.value) {
            val offset = sheetState.offset.value.roundToInt() - buttonSize - bottomMargin
            val cutoff = -insetsType.a() - bottomMargin
            // Takes the smaller of the two values. With a sheet offset of 500, a button size of 56
            // and a margin of 16, offset is 428, and it is used only if it is below -a() - 16.
            IntOffset(0, if (offset > cutoff) cutoff else offset)
        } else {
            // When both checks pass, the incoming offset is returned as it is.
            p2
        }
}
