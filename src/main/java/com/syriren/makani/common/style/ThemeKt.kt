/*
 * Supplies a composable subtree with the app's color palette, ripple theme, text-selection colors,
 * default body text style and, optionally, window insets. MakaniTheme picks a palette from the
 * dark-mode flag, which defaults to the system setting. It passes that palette to BaseMakaniTheme,
 * which installs the composition locals before emitting the content.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.syriren.makani.common.style

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

import com.google.accompanist.insets.ProvideWindowInsets

/**
 * Takes an explicit palette, so callers can supply colors other than the built-in day and night
 * sets.
 */
@Composable
fun BaseMakaniTheme(
    useInsets: Boolean = true,
    colors: MakaniColors,
    content: @Composable () -> Unit
) {
    // Selection handles use the primary color, and selected text gets the same color at 40%
    // opacity behind it.
    CompositionLocalProvider(
        LocalMakaniColors provides colors,
        LocalRippleTheme provides MakaniRippleTheme,
        LocalTextSelectionColors provides TextSelectionColors(
            handleColor = MakaniTheme.colors.primary,
            backgroundColor = MakaniTheme.colors.primary.copy(alpha = .4f)
        )
    ) {
        // Content inherits the large body style as its default text style, unless it overrides it.
        ProvideTextStyle(MakaniTypography.bodyLarge()) {
            // When useInsets is false, the ProvideWindowInsets wrapper is skipped and content is
            // emitted directly inside the text style.
            if (useInsets) {
                ProvideWindowInsets(false, content = content)
            } else {
                content()
            }
        }
    }
}

@Composable
fun MakaniTheme(
    useInsets: Boolean = true,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    BaseMakaniTheme(
        useInsets = useInsets,
        colors = if (darkTheme) {
            // The dark palette is built from NightGuideline values, and accent reuses the night
            // primary color.
            MakaniColors(
                primary = NightGuideline.primary,
                primaryMedium = NightGuideline.primaryMedium,
                primaryLight = NightGuideline.primaryLight,
                primaryVeryLight = NightGuideline.primaryVeryLight,
                surface = NightGuideline.surface,
                secondaryLight = NightGuideline.secondaryLight,
                secondaryMedium = NightGuideline.secondaryMedium,
                onSecondary = NightGuideline.onSecondary,
                onSurface = NightGuideline.onSurface,
                onSurfaceLight = NightGuideline.onSurfaceLight,
                accent = NightGuideline.primary,
                error = NightGuideline.error,
            )
        } else {
            // The light palette comes from createDayColors.
            createDayColors()
        },
        content = content
    )
}
