/*
 * Builds a shape for a bottom sheet whose two top corners shrink from cornerRadius toward zero as
 * the sheet moves to Expanded and grow back as it leaves, but only when the scroll state has room
 * to scroll.
 */
package com.syriren.makani.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterialApi::class)
@Composable
@ReadOnlyComposable
public fun bottomSheetShape(bottomSheetState: BottomSheetState,
                            scrollState: ScrollState? = null,
                            cornerRadius: Float = 10f): Shape {
  val maxScroll = scrollState?.maxValue
  // Reading progress may throw; any failure becomes null, which keeps the full radius.
  val progress = runCatching { bottomSheetState.progress }
    .getOrNull()

  val top = if (maxScroll == null || maxScroll <= 0 || progress == null) {
    cornerRadius
  } else if (progress.to == BottomSheetValue.Expanded) {
    // With radius 10 and fraction 0.3 toward Expanded, the corners become 7dp.
    cornerRadius * (1 - progress.fraction)
  } else if (progress.from == BottomSheetValue.Expanded) {
    cornerRadius * progress.fraction
  } else {
    cornerRadius
  }
  return RoundedCornerShape(topStart = top.dp, topEnd = top.dp)
}
