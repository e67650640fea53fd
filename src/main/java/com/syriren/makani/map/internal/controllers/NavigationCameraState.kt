/*
 * Names four states for a navigation camera's padding and camera adjustment.
 */
package com.syriren.makani.map.internal.controllers

internal enum class NavigationCameraState {
    Idle,
    AdjustingPadding,
    PaddingApplied,
    AdjustingNavigationCamera,
}
