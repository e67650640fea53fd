/*
 * Shows the map-mode button, inflated from a view binding, only while the MapModes feature is
 * enabled; when the feature's flow emits false, the button leaves composition.
 */
package com.syriren.makani.compose.widget

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.syriren.makani.common.feature.Feature
import com.syriren.makani.compose.disableParentClipping
import com.syriren.makani.databinding.ComposeMapModeButtonBinding

@Composable
fun MapModeButton(
  modifier: Modifier
) {
  val feature = Feature.MapModes
  // Seeded with isEnabled() so the first frame already reflects the current state, then recomposes
  // on each value the flow emits.
  val isEnabled = feature.enabledFlow().collectAsState(feature.isEnabled()).value
  if (isEnabled) {
    AndroidViewBinding(
      ComposeMapModeButtonBinding::inflate,
      modifier = modifier.wrapContentSize()
    ) {
      // Runs in the update block, after inflation and again on recomposition.
      disableParentClipping(this)
    }
  }
}
