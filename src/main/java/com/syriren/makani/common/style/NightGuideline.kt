/*
 * Dark counterpart of DayGuideline with the same names; primary, primaryMedium, onSecondary and
 * error keep their day values, surface and onSurface swap values, and primaryVeryLight equals
 * onSurfaceLight.
 */
package com.syriren.makani.common.style

import androidx.compose.ui.graphics.Color

object NightGuideline {
    val onSurface = Color(0xFFFFFFFF)

    val primaryMedium = Color(0xFF7F848E)
    val primaryLight = Color(0xFF4B5261)
    val primaryVeryLight = Color(0xFF273042)
    val primary = Color(0xFFEF3B43)

    val secondaryLight = Color(0xFF472132)
    val secondaryMedium = Color(0xFF7F2A38)
    val onSecondary = Color(0xFFFFFFFF)

    val error = Color(0xFFEF3B43)
    val surface = Color(0xFF0F192D)
    val onSurfaceLight = Color(0xFF273042)
}
