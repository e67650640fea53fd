/*
 * Holds one theme palette: twelve base colors fixed at construction, plus role getters that each
 * return one of those twelve. Equality, hashing and the string form are written by hand over the
 * twelve constructor values, so two palettes built from the same colors compare equal.
 */
package com.syriren.makani.common.style

import androidx.compose.ui.graphics.Color

/**
 * Not a data class, so it has no copy or componentN functions; equality comes only from the
 * overrides below.
 */
class MakaniColors(
    val primary: Color,
    val primaryMedium: Color,
    val primaryLight: Color,
    val primaryVeryLight: Color,
    val surface: Color,
    val secondaryLight: Color,
    val secondaryMedium: Color,
    val onSecondary: Color,
    val onSurface: Color,
    val onSurfaceLight: Color,
    val accent: Color,
    val error: Color
) {
    // The roles the screens name, taken from the palette above.
    val background: Color get() = surface
    /**
     * Each role is a getter rather than a stored field, so it is resolved from its base color on
     * every read and cannot drift from it; several roles share one base, e.g. divider and
     * backgroundDark both resolve to primaryVeryLight.
     */
    val backgroundDark: Color get() = primaryVeryLight
    val canvas: Color get() = onSurfaceLight
    val onCanvas: Color get() = onSurface
    val onCanvasPrimary: Color get() = primary
    val cardAccent: Color get() = onSurfaceLight
    val divider: Color get() = primaryVeryLight
    val outline: Color get() = primaryLight
    val icon: Color get() = primaryMedium
    val iconTint: Color get() = primaryMedium
    val progressIndicator: Color get() = primary
    val secondary: Color get() = secondaryMedium
    val textColor: Color get() = onSurface
    val warning: Color get() = error
    val warningContainer: Color get() = secondaryLight

    /**
     * Checks only the twelve constructor values; the roles need no check because they are derived
     * from them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MakaniColors) return false
        if (primary != other.primary) return false
        if (primaryMedium != other.primaryMedium) return false
        if (primaryLight != other.primaryLight) return false
        if (primaryVeryLight != other.primaryVeryLight) return false
        if (surface != other.surface) return false
        if (secondaryLight != other.secondaryLight) return false
        if (secondaryMedium != other.secondaryMedium) return false
        if (onSecondary != other.onSecondary) return false
        if (onSurface != other.onSurface) return false
        if (onSurfaceLight != other.onSurfaceLight) return false
        if (accent != other.accent) return false
        if (error != other.error) return false
        return true
    }

    /**
     * Folds the same twelve values as equals, in the same order, with multiplier 31, so equal
     * palettes hash equally; Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = primary.hashCode()
        result = 31 * result + primaryMedium.hashCode()
        result = 31 * result + primaryLight.hashCode()
        result = 31 * result + primaryVeryLight.hashCode()
        result = 31 * result + surface.hashCode()
        result = 31 * result + secondaryLight.hashCode()
        result = 31 * result + secondaryMedium.hashCode()
        result = 31 * result + onSecondary.hashCode()
        result = 31 * result + onSurface.hashCode()
        result = 31 * result + onSurfaceLight.hashCode()
        result = 31 * result + accent.hashCode()
        result = 31 * result + error.hashCode()
        return result
    }

    /**
     * Lists only the constructor values, not the derived roles.
     */
    override fun toString(): String {
        return "MakaniColors(primary=$primary, primaryMedium=$primaryMedium, primaryLight=$primaryLight, primaryVeryLight=$primaryVeryLight, surface=$surface, secondaryLight=$secondaryLight, secondaryMedium=$secondaryMedium, onSecondary=$onSecondary, onSurface=$onSurface, onSurfaceLight=$onSurfaceLight, accent=$accent, error=$error)"
    }
}
