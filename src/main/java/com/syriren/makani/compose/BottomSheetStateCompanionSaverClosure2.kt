package com.syriren.makani.compose

import androidx.compose.animation.core.AnimationSpec

/**
 * Recreates a [BottomSheetState] from a saved value with the given animation spec and
 * confirmation callback.
 */
private class BottomSheetStateCompanionSaverClosure2(
  private val animationSpec: AnimationSpec<Float>,
  private val confirmStateChange: (BottomSheetValue) -> Boolean,
) : (BottomSheetValue) -> BottomSheetState {
  /**
   * A fresh state starts at the saved value. Its availableValues list is empty again until it is
   * set.
   */
  override fun invoke(value: BottomSheetValue) = BottomSheetState(
    initialValue = value,
    animationSpec = animationSpec,
    confirmStateChange = confirmStateChange,
  )
}
