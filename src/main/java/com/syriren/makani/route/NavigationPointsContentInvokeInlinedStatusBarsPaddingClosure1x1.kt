/*
 * Modifier transformer that reads the window insets through the composer and pads the given
 * modifier with them, all inside one replaceable group that is closed before returning.
 */
package com.syriren.makani.route

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

// Pads the modifier by the top status bar inset.
object NavigationPointsContentInvokeInlinedStatusBarsPaddingClosure1x1 : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(m: Modifier, c: Composer, changed: Int): Modifier {
        c.startReplaceableGroup(-1764407723)
        // Only the top flag is true and all four extra amounts are zero, so the padding equals the
        // status-bar inset exactly.
        val modifier = m.padding(
            rememberInsetsPaddingValues(
                c.consume(LocalWindowInsets).statusBars,
                false,
                true,
                false,
                false,
                0f,
                0f,
                0f,
                0f,
                c,
                384,
                506
            )
        )
        c.endReplaceableGroup()
        return modifier
    }
}
