/*
 * Holds the arguments of one MapModeButton call so Compose can run it again later with the
 * Composer it passes in. The incoming changed value is ignored. The stored changedFlags are reused
 * with bit 0x1 set, so flags of 0x6 become 0x7.
 */
package com.syriren.makani.details

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.syriren.makani.compose.BottomSheetState
import com.zhuinden.simplestack.Backstack

internal class LocationComposeViewMapModeButtonClosure4(
  private val view: LocationComposeView,
  private val scope: BoxScope,
  private val backstack: Backstack,
  private val state: State<Boolean>,
  private val bottomSheetState: BottomSheetState,
  private val mapMode: Int,
  private val changedFlags: Int
) : (Composer, Int) -> Unit {

  // Recomposition restart: runs the button again with the same arguments
  override fun invoke(composer: Composer, changed: Int) = view.MapModeButton(
    scope, backstack, state, bottomSheetState, mapMode, composer, changedFlags or 0x1
  )
}
