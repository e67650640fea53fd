package com.syriren.makani.route

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.derivedWindowInsetsTypeOf
import com.google.accompanist.insets.rememberInsetsPaddingValues

// Pads by the navigation bar insets combined with the IME insets.
internal val SearchStopComposableSearchStopInlinedNavigationBarsWithImePaddingClosure: @Composable Modifier.() -> Modifier = {
    val navigationBars = LocalWindowInsets.current.navigationBars
    val ime = LocalWindowInsets.current.ime
    val insets = remember(navigationBars, ime) { derivedWindowInsetsTypeOf(navigationBars, ime) }
    padding(
        rememberInsetsPaddingValues(
            insets,
            applyStart = true,
            applyEnd = true,
            applyBottom = true,
        )
    )
}
