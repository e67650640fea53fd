/*
 * Single entry point to the style objects, plus composable reads of the provided palette and of
 * the system dark setting.
 */
package com.syriren.makani.common.style

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object MakaniTheme {
    val spacing = MakaniSpacing
    val sizes = MakaniSizes
    val typography = MakaniTypography
    val shapes = MakaniShapes
    val elevations = MakaniElevations
    /**
     * The same object as elevations, under a second name.
     */
    val elevation = MakaniElevations

    /** The colors of the current theme. */
    val colors: MakaniColors
        /**
         * Returns the same value as currentColors().
         */
        @Composable
        @ReadOnlyComposable
        get() = LocalMakaniColors.current

    /** Whether the current theme is the light (day) one. */
    val isLight: Boolean
        /**
         * Follows the system setting only, not which palette is provided, so the two can disagree.
         */
        @Composable
        @ReadOnlyComposable
        get() = !isSystemInDarkTheme()

    @Composable
    @ReadOnlyComposable
    fun currentColors(): MakaniColors {
        return LocalMakaniColors.current
    }
}
