/*
 * Places the user location button. When backstack.n() is false or the button is hidden, the button
 * follows the collapsed bottom sheet. Otherwise the incoming offset is returned unchanged.
 */
package com.syriren.makani.details

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import com.google.accompanist.insets.WindowInsets
import com.syriren.makani.compose.BottomSheetState
import com.zhuinden.simplestack.Backstack
import kotlin.math.roundToInt

internal class LocationComposeViewUserLocationButtonClosure(
  private val backstack: Backstack,
  private val isVisible: State<Boolean>,
  private val bottomSheetState: BottomSheetState,
  private val headerHeight: Int,
  private val insetsType: WindowInsets.Type
) : (Density, IntOffset) -> IntOffset {

  override fun invoke(density: Density, offset: IntOffset): IntOffset {
    // Follow the bottom sheet, but never drop below the inset edge
    return if (!backstack.n() || !isVisible.value) {
      val y = bottomSheetState.collapsedOffsetY.value.roundToInt() - headerHeight
      val minY = -insetsType.a()
      // Keeps the smaller of y and minY. A collapsed offset of 500.4 rounds to 500, and a header
      // of 100 gives 400. An inset of 48 gives -48, so y becomes -48.
      IntOffset(0, if (y > minY) minY else y)
    } else {
      offset
    }
  }
}
