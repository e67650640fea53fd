/*
 * Text styles built on demand from the current palette: each function or getter reads
 * MakaniTheme.currentColors() at call time, so the styles follow whichever MakaniColors is
 * provided. bodyLarge, bodyMedium and headline set size, weight and line height from scratch, as
 * do bodyMediumSecondary, bodyMediumLight and overline; the rest copy one of these and change
 * color, weight or spacing. Callers must be in composition, since every entry point is composable.
 */
package com.syriren.makani.common.style

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

object MakaniTypography {

    @Composable
    @ReadOnlyComposable
    fun bodyLarge(): TextStyle {
        return TextStyle(
            color = MakaniTheme.currentColors().onSurface,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            lineHeight = 24.sp
        )
    }

    @Composable
    @ReadOnlyComposable
    fun bodyLargeSecondary(): TextStyle {
        // Copies bodyLarge and only changes color, so any size or line-height change to bodyLarge
        // carries over here.
        return bodyLarge().copy(color = MakaniTheme.currentColors().primaryMedium)
    }

    @Composable
    @ReadOnlyComposable
    fun bodyLargeBold(): TextStyle {
        return bodyLarge().copy(fontWeight = FontWeight.Bold)
    }

    @Composable
    @ReadOnlyComposable
    fun bodyMedium(): TextStyle {
        return TextStyle(
            color = MakaniTheme.currentColors().onSurface,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            lineHeight = 16.sp
        )
    }

    @Composable
    @ReadOnlyComposable
    fun bodyMediumSecondary(): TextStyle {
        return TextStyle(
            color = MakaniTheme.currentColors().primaryMedium,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            lineHeight = 16.sp
        )
    }

    @Composable
    @ReadOnlyComposable
    fun bodyMediumLight(): TextStyle {
        // Colored with the palette's error value.
        return TextStyle(
            color = MakaniTheme.currentColors().error,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            lineHeight = 16.sp
        )
    }

    @Composable
    @ReadOnlyComposable
    fun headline(): TextStyle {
        return TextStyle(
            color = MakaniTheme.currentColors().onSurface,
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = fontFamily,
            lineHeight = 24.sp
        )
    }

    @Composable
    @ReadOnlyComposable
    fun headlineBold(): TextStyle {
        return headline().copy(fontWeight = FontWeight.Bold)
    }

    @Composable
    @ReadOnlyComposable
    fun overline(): TextStyle {
        // Uses accent, which createDayColors sets to primary; 0.1 em is relative to font size, so
        // 16 sp text gets 1.6 sp letter spacing.
        return TextStyle(
            color = MakaniTheme.currentColors().accent,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            letterSpacing = 0.1.em,
            lineHeight = 24.sp
        )
    }

    /**
     * A getter rather than a stored value, so it re-reads the palette on each read; it yields the
     * same style as hint().
     */
    val label: TextStyle
        @Composable
        @ReadOnlyComposable
        get() = bodyMedium().copy(color = MakaniTheme.currentColors().primaryMedium)

    /**
     * Alias of bodyLargeSecondary, read as a property.
     */
    val message: TextStyle
        @Composable
        @ReadOnlyComposable
        get() = bodyLargeSecondary()

    /**
     * body, caption and title are plain aliases of bodyMedium, bodyMediumSecondary and
     * headlineBold; caption matches label and hint in size, weight and color but is built
     * separately rather than copied.
     */
    @Composable
    @ReadOnlyComposable
    fun body(): TextStyle = bodyMedium()

    @Composable
    @ReadOnlyComposable
    fun caption(): TextStyle = bodyMediumSecondary()

    @Composable
    @ReadOnlyComposable
    fun title(): TextStyle = headlineBold()

    @Composable
    @ReadOnlyComposable
    fun hint(): TextStyle = bodyMedium().copy(color = MakaniTheme.currentColors().primaryMedium)

    /**
     * 0.05 em of the 14 sp base size gives 0.7 sp letter spacing.
     */
    @Composable
    @ReadOnlyComposable
    fun button(): TextStyle = bodyMedium().copy(fontWeight = FontWeight.Medium, letterSpacing = 0.05.em)

    /**
     * Keeps button's spacing and color; only the weight changes.
     */
    @Composable
    @ReadOnlyComposable
    fun buttonBold(): TextStyle = button().copy(fontWeight = FontWeight.Bold)

    /**
     * Keeps button's Medium weight and spacing, recolored with primary.
     */
    @Composable
    @ReadOnlyComposable
    fun textButton(): TextStyle = button().copy(color = MakaniTheme.currentColors().primary)
}
