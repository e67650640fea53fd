/*
 * Light-theme palette as fixed ARGB values, read role by role by createDayColors; NightGuideline
 * holds dark values under the same names.
 */
package com.syriren.makani.common.style

import androidx.compose.ui.graphics.Color

object DayGuideline {
    val onSurface = Color(0xFF0F192D)

    val primaryMedium = Color(0xFF7F848E)
    val primaryLight = Color(0xFFB7B9BE)
    val primaryVeryLight = Color(0xFFEAEAEA)
    val primary = Color(0xFFEF3B43)

    val secondaryLight = Color(0xFFFBCED0)
    val secondaryMedium = Color(0xFFF79DA1)
    val onSecondary = Color(0xFFFFFFFF)

    /**
     * Same value as primary.
     */
    val error = Color(0xFFEF3B43)
    val surface = Color(0xFFFFFFFF)
    val onSurfaceLight = Color(0xFFFAFAFA)
}
