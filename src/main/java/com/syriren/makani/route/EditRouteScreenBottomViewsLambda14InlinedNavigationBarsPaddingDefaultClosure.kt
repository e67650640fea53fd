/*
 * Composable modifier transform that adds padding equal to the navigation-bar insets from
 * LocalWindowInsets, only on the sides whose start, end and bottom flags are true.
 */
package com.syriren.makani.route

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

/**
 * Padding with navigation Insets
 */
class EditRouteScreenBottomViewsLambda14InlinedNavigationBarsPaddingDefaultClosure(
    private val start: Boolean,
    private val end: Boolean,
    private val bottom: Boolean
) : @Composable (Modifier) -> Modifier {
    @Composable
    override fun invoke(modifier: Modifier): Modifier {
        val value = LocalWindowInsets.current.navigationBars
        // The padding is appended to the incoming modifier chain; no top flag is passed, so the
        // top side keeps whatever rememberInsetsPaddingValues uses by default, and the values are
        // remembered across recompositions.
        val padding = modifier.padding(
            rememberInsetsPaddingValues(
                insets = value,
                applyStart = start,
                applyEnd = end,
                applyBottom = bottom
            )
        )
        return padding
    }
}
