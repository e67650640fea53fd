/*
 * Calls view.UserLocationButton with the captured box scope, backstack, expanded state, sheet
 * state and both offsets, plus the Composer it receives.
 */
package com.syriren.makani.poi

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.syriren.makani.compose.BottomSheetState
import com.zhuinden.simplestack.Backstack

internal class PoiComposeViewUserLocationButtonClosure4(
  private val view: PoiComposeView,
  private val scope: BoxScope,
  private val backstack: Backstack,
  private val state: State<Boolean>,
  private val sheetState: BottomSheetState,
  private val anchorOffset: Int,
  private val minOffset: Int,
  private val changed: Int,
) : (Composer, Int) -> Unit {
  /**
   * The captured changed bits, with the lowest bit set, are passed in place of the received Int.
   */
  override fun invoke(p1: Composer, p2: Int) {
    view.UserLocationButton(
      scope,
      backstack,
      state,
      sheetState,
      anchorOffset,
      minOffset,
      p1,
      changed or 0b0001,
    )
  }
}
