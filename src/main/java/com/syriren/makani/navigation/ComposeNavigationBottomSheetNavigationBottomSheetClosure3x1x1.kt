/*
 * Turns a layout-coordinates callback into one that takes an offset: on each call, the node's
 * top-left position relative to the root layout goes to onPositioned.
 */
package com.syriren.makani.navigation

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

internal class ComposeNavigationBottomSheetNavigationBottomSheetClosure3x1x1(private val onPositioned: (Offset) -> Unit) : (LayoutCoordinates) -> Unit {
    public override fun invoke(coordinates: LayoutCoordinates) {
        this.onPositioned.invoke(coordinates.positionInRoot())
    }
}
