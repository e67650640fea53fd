package com.syriren.makani.compose

import androidx.compose.runtime.saveable.SaverScope

/**
 * Saves a [BottomSheetState] as its current value.
 */
private object BottomSheetStateCompanionSaverClosure : (SaverScope, BottomSheetState) -> BottomSheetValue {
  /**
   * Only the current value is kept. The scope is not used.
   */
  override fun invoke(scope: SaverScope, state: BottomSheetState) = state.currentValue
}
