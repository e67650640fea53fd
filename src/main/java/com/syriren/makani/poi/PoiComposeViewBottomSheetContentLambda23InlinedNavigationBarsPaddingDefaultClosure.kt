/*
 * Modifier lambda that pads a modifier by the navigation-bar insets read from LocalWindowInsets.
 * The top side is always off; start, end and bottom each follow the flag given at construction.
 */
package com.syriren.makani.poi

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

class PoiComposeViewBottomSheetContentLambda23InlinedNavigationBarsPaddingDefaultClosure(
    private val start: Boolean,
    private val end: Boolean,
    private val bottom: Boolean
) : @Composable (Modifier) -> Modifier {
    @Composable
    override fun invoke(initial: Modifier): Modifier {
        // rememberInsetsPaddingValues is composable, so this invoke can only run during
        // composition, and the padding follows the current navigation-bar insets.
        return initial.padding(
            rememberInsetsPaddingValues(
                LocalWindowInsets.current.navigationBars,
                applyStart = start,
                applyTop = false,
                applyEnd = end,
                applyBottom = bottom
            )
        )
    }
}
