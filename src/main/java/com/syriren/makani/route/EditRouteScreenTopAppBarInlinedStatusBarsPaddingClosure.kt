/*
 * Composable modifier extension that adds status-bar padding to the receiver, with the insets
 * taken from the LocalWindowInsets composition local.
 */
package com.syriren.makani.route

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

object EditRouteScreenTopAppBarInlinedStatusBarsPaddingClosure : @Composable Modifier.() -> Modifier {
    @Composable
    override fun invoke(modifier: Modifier): Modifier {
        // applyTop = true makes the status-bar inset the top padding; the insets come from
        // whatever provider sits above this call in the composition.
        val padded = modifier.padding(
            rememberInsetsPaddingValues(
                insets = LocalWindowInsets.current.statusBars,
                applyTop = true,
            )
        )
        return padded
    }
}
