package com.syriren.makani.compose

/**
 * Accepts every state change.
 */
private class BottomSheetStateClosure : (BottomSheetValue) -> Boolean {
  /**
   * This returns true for every value, so no state change is ever vetoed.
   */
  override fun invoke(value: BottomSheetValue) = true
}
