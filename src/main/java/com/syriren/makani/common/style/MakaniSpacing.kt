/*
 * A spacing scale in dp, from 4 to 32, followed by role names that alias its steps. For example,
 * padding is small, so changing a step moves every alias that uses it.
 */
package com.syriren.makani.common.style

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object MakaniSpacing {
    val extraSmall: Dp = 4.dp
    val small: Dp = 8.dp
    val normal: Dp = 12.dp
    val medium: Dp = 16.dp
    val md: Dp = medium
    val large: Dp = 24.dp
    val xl: Dp = 32.dp
    val extraLarge: Dp = xl

    val padding: Dp = small
    val iconPadding: Dp = small
    val iconSpacing: Dp = small
    val indicatorPadding: Dp = medium
    val defaultPadding: Dp = medium
    val contentPadding: Dp = medium
    val titleSpacing: Dp = small
}
