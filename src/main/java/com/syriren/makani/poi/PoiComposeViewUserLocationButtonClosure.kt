/*
 * Positions the user-location button: it keeps the given offset when backstack.n() and the
 * expanded state both hold, otherwise it pins x to 0 and derives y from the sheet offset.
 */
package com.syriren.makani.poi

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import com.google.accompanist.insets.WindowInsets
import com.syriren.makani.compose.BottomSheetState
import com.zhuinden.simplestack.Backstack
import kotlin.math.roundToInt

internal class PoiComposeViewUserLocationButtonClosure(
  private val backstack: Backstack,
  private val expandedState: State<Boolean>,
  private val sheetState: BottomSheetState,
  private val anchorOffset: Int,
  private val minOffset: Int,
  private val insets: WindowInsets.Type,
) : (Density, IntOffset) -> IntOffset {
  override fun invoke(density: Density, intOffset: IntOffset) = if (backstack.n()
      && expandedState.value
  ) {
    intOffset
  } else {
    // Example: sheet offset 800.4 rounds to 800, and 800 minus anchor 1000 gives -200, raised to
    // -150 by minOffset 150. The upper bound, the negated insets.a(), is applied last and wins if
    // the bounds clash.
    IntOffset(
      0,
      (sheetState.offset.value.roundToInt() - anchorOffset)
        .coerceAtLeast(-minOffset)
        .coerceAtMost(-(insets.a())),
    )
  }
}
