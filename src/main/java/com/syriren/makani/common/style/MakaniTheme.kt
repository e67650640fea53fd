package com.syriren.makani.common.style

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object MakaniTheme {
    val spacing = MakaniSpacing
    val sizes = MakaniSizes
    val typography = MakaniTypography
    val shapes = MakaniShapes
    val elevations = MakaniElevations

    @Composable
    @ReadOnlyComposable
    fun currentColors(): MakaniColors {
        return LocalMakaniColors.current
    }
}
