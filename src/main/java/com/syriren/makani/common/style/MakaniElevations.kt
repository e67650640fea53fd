/*
 * Fixed elevation sizes in dp, plus a composable factor that is 0 under the system dark setting
 * and 1 otherwise.
 */
package com.syriren.makani.common.style

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object MakaniElevations {
    val default: Dp = 1.dp
    val medium: Dp = 4.dp
    val appBar: Dp = 4.dp
    val bottomSheet: Dp = 8.dp

    @Composable
    @ReadOnlyComposable
    fun elevation(): Float {
        return if (isSystemInDarkTheme()) 0f else 1f
    }
}
