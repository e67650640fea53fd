package com.syriren.makani.compose

/**
 * Possible values of [BottomSheetState].
 */
public enum class BottomSheetValue {
  /**
   * Declaration order matters because ordinals are compared when choosing a fallback value.
   */
  Hidden,
  Collapsed,
  HalfExpanded,
  Expanded,
}
