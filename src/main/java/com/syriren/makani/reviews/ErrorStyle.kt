/*
 * Pairs an icon size with a text style for drawing an error message.
 */
package com.syriren.makani.reviews

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class ErrorStyle(val iconSize: Dp, val textStyle: TextStyle)
