/*
 * Supplies the palette to Compose through a static composition local; any read with no provider
 * above it gets a new day palette, built by copying DayGuideline values into a MakaniColors.
 */
package com.syriren.makani.common.style

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Being static, a newly provided value recomposes the whole subtree under its provider rather than
 * tracking individual readers.
 */
val LocalMakaniColors = staticCompositionLocalOf<MakaniColors> { createDayColors() }

fun createDayColors(): MakaniColors {
    return MakaniColors(
        primary = DayGuideline.primary,
        primaryMedium = DayGuideline.primaryMedium,
        primaryLight = DayGuideline.primaryLight,
        primaryVeryLight = DayGuideline.primaryVeryLight,
        surface = DayGuideline.surface,
        secondaryLight = DayGuideline.secondaryLight,
        secondaryMedium = DayGuideline.secondaryMedium,
        onSecondary = DayGuideline.onSecondary,
        onSurface = DayGuideline.onSurface,
        onSurfaceLight = DayGuideline.onSurfaceLight,
        accent = DayGuideline.primary,
        error = DayGuideline.error,
    )
}
