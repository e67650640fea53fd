package com.syriren.makani.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

// 1 in a light theme, 0 in a dark theme.
val MaterialTheme.isLightTheme: Float
    /**
     * A Float lets callers scale by it, e.g. an alpha of 0.6 times this is 0.6 in light theme and
     * 0 in dark.
     */
    @Composable
    @ReadOnlyComposable
    @JvmName("isLightTheme")
    get() = if (!isSystemInDarkTheme()) 1f else 0f
