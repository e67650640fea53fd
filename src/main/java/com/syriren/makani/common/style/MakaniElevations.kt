package com.syriren.makani.common.style

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object MakaniElevations {

    @Composable
    @ReadOnlyComposable
    fun elevation(): Float {
        return if (isSystemInDarkTheme()) 0f else 1f
    }
}
