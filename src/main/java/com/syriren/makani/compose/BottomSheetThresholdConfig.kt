/*
 * Decides how far a swipe must travel before it settles on the new anchor, taking whichever of the
 * midpoint and a fixed 56dp step lies nearer the start.
 */
package com.syriren.makani.compose

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FixedThreshold
import androidx.compose.material.ThresholdConfig
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import kotlin.math.max
import kotlin.math.min

@OptIn(ExperimentalMaterialApi::class)
internal object BottomSheetThresholdConfig : ThresholdConfig {
  private val fixedThreshold = FixedThreshold(56.dp)

  override fun Density.computeThreshold(fromValue: Float, toValue: Float): Float {
    val hysteresis = lerp(fromValue, toValue, 0.5f)
    val resistance = with(fixedThreshold) { computeThreshold(fromValue, toValue) }
    // From 400 to 0 at density 2, the step gives 288 and the midpoint 200, so max keeps 288.
    return if (fromValue > toValue) max(hysteresis, resistance) else min(hysteresis, resistance)
  }
}
