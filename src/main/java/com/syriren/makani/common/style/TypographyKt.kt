/*
 * Defines the Muller font family from four bundled font resources, one per weight.
 */
package com.syriren.makani.common.style

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.syriren.makani.common.R

/**
 * Compose picks the file whose weight best matches a text style's FontWeight.
 */
val fontFamily: FontFamily = FontFamily(
    Font(R.font.muller_regular, FontWeight.Normal),
    Font(R.font.muller_medium, FontWeight.Medium),
    Font(R.font.muller_semi_bold, FontWeight.SemiBold),
    Font(R.font.muller_bold, FontWeight.Bold)
)
