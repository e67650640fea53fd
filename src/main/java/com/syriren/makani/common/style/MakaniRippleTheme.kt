/*
 * Ripple theme whose color and alpha both derive from the current palette's onSecondary, computed
 * with light-theme rules whatever the system mode; the file-level suppression covers deprecation
 * errors from the RippleTheme API.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.syriren.makani.common.style

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object MakaniRippleTheme : RippleTheme {

    @Composable
    override fun defaultColor(): Color {
        return RippleTheme.defaultRippleColor(
            contentColor = MakaniTheme.currentColors().onSecondary,
            lightTheme = true
        )
    }

    @Composable
    override fun rippleAlpha(): RippleAlpha {
        return RippleTheme.defaultRippleAlpha(
            contentColor = MakaniTheme.currentColors().onSecondary,
            lightTheme = true
        )
    }
}
