// Stand-in for compose-theme-adapter's MdcTheme (library not served): reads the Material Components
// theme of the Context (colorPrimary, colorSecondary, colorSurface, colorError, colorOn*, ...,
// and optionally the text colors and android:fontFamily) into a Compose MaterialTheme around content.
package com.google.android.material.composethemeadapter

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.util.TypedValue
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.core.content.res.ResourcesCompat

/**
 * Unlike the library's MdcTheme, which requires the context's theme to extend
 * Theme.MaterialComponents and throws otherwise, this stub accepts any theme. It also has no
 * readShapes parameter, so shapes always come from the enclosing MaterialTheme and never from the
 * theme's shape appearances.
 */
@Composable
fun MdcTheme(
    context: Context = LocalContext.current,
    readColors: Boolean = true,
    readTypography: Boolean = true,
    setTextColors: Boolean = false,
    setDefaultFontFamily: Boolean = false,
    content: @Composable () -> Unit,
) {
    val theme = remember(context.theme, readColors, readTypography, setTextColors, setDefaultFontFamily) {
        readMdcTheme(context, readColors, readTypography, setTextColors, setDefaultFontFamily)
    }
    MaterialTheme(
        colors = theme.colors ?: MaterialTheme.colors,
        typography = theme.typography ?: MaterialTheme.typography,
        content = content,
    )
}

/** The theme values read from a Context; null where not read. */
class MdcThemeValues(val colors: Colors?, val typography: Typography?)

fun readMdcTheme(
    context: Context,
    readColors: Boolean = true,
    readTypography: Boolean = true,
    setTextColors: Boolean = false,
    setDefaultFontFamily: Boolean = false,
): MdcThemeValues {
    val reader = ThemeReader(context)
    val colors = if (readColors) reader.colors() else null
    val typography = if (readTypography) reader.typography(setTextColors, setDefaultFontFamily) else null
    return MdcThemeValues(colors, typography)
}

private class ThemeReader(private val context: Context) {
    private val theme: Resources.Theme = context.theme

    /** The id of the theme attribute [name]: the app's merged attributes first, then the platform's. */
    private fun attr(name: String, platform: Int = 0): Int {
        if (name.isEmpty()) return platform
        val id = context.resources.getIdentifier(name, "attr", context.packageName)
        return if (id != 0) id else platform
    }

    private fun color(name: String, platform: Int, fallback: Color): Color {
        val id = attr(name, platform)
        if (id == 0) return fallback
        val array = theme.obtainStyledAttributes(intArrayOf(id))
        return try {
            if (array.hasValue(0)) Color(array.getColor(0, 0)) else fallback
        } finally {
            array.recycle()
        }
    }

    private fun isLight(): Boolean {
        val value = TypedValue()
        return !theme.resolveAttribute(attr("isLightTheme", android.R.attr.isLightTheme), value, true) ||
            value.data != 0
    }

    /**
     * Each color attribute the theme lacks falls back to the Compose light or dark default, chosen
     * by isLightTheme. The library instead reads every color from the Material Components theme.
     */
    fun colors(): Colors {
        val base = if (isLight()) lightColors() else darkColors()
        return Colors(
            primary = color("colorPrimary", android.R.attr.colorPrimary, base.primary),
            primaryVariant = color("colorPrimaryVariant", android.R.attr.colorPrimaryDark, base.primaryVariant),
            secondary = color("colorSecondary", android.R.attr.colorAccent, base.secondary),
            secondaryVariant = color("colorSecondaryVariant", 0, base.secondaryVariant),
            background = color("", android.R.attr.colorBackground, base.background),
            surface = color("colorSurface", 0, base.surface),
            error = color("colorError", android.R.attr.colorError, base.error),
            onPrimary = color("colorOnPrimary", 0, base.onPrimary),
            onSecondary = color("colorOnSecondary", 0, base.onSecondary),
            onBackground = color("colorOnBackground", 0, base.onBackground),
            onSurface = color("colorOnSurface", 0, base.onSurface),
            onError = color("colorOnError", 0, base.onError),
            isLight = base.isLight,
        )
    }

    /**
     * The library builds each text style from the theme's textAppearance attributes, headline 1
     * through overline. This stub starts from the default Typography and applies only the font
     * family and the text colors.
     */
    fun typography(setTextColors: Boolean, setDefaultFontFamily: Boolean): Typography {
        val fontFamily = if (setDefaultFontFamily) fontFamily() else null
        var typography = if (fontFamily != null) Typography(defaultFontFamily = fontFamily) else Typography()
        if (setTextColors) {
            val primary = color("textColorPrimary", android.R.attr.textColorPrimary, Color.Unspecified)
            val secondary = color("textColorSecondary", android.R.attr.textColorSecondary, primary)
            fun TextStyle.tinted(color: Color) = if (color == Color.Unspecified) this else copy(color = color)
            typography = typography.copy(
                h1 = typography.h1.tinted(primary),
                h2 = typography.h2.tinted(primary),
                h3 = typography.h3.tinted(primary),
                h4 = typography.h4.tinted(primary),
                h5 = typography.h5.tinted(primary),
                h6 = typography.h6.tinted(primary),
                subtitle1 = typography.subtitle1.tinted(primary),
                subtitle2 = typography.subtitle2.tinted(secondary),
                body1 = typography.body1.tinted(primary),
                body2 = typography.body2.tinted(secondary),
                button = typography.button.tinted(primary),
                caption = typography.caption.tinted(secondary),
                overline = typography.overline.tinted(secondary),
            )
        }
        return typography
    }

    /** The theme's android:fontFamily, as a font resource or a system family name; null when unset. */
    private fun fontFamily(): FontFamily? {
        val value = TypedValue()
        if (!theme.resolveAttribute(android.R.attr.fontFamily, value, true)) return null
        if (value.resourceId != 0) {
            val typeface = runCatching { ResourcesCompat.getFont(context, value.resourceId) }.getOrNull()
            if (typeface != null) return FontFamily(typeface)
        }
        val name = value.string?.toString() ?: return null
        return FontFamily(Typeface.create(name, Typeface.NORMAL))
    }
}
