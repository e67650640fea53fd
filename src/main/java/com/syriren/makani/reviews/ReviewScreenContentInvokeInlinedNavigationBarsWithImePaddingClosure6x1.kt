/*
 * Pads a modifier so content clears both the navigation bars and the on-screen keyboard. It reads
 * both insets from LocalWindowInsets, adds them, and turns the sum into start, end and bottom
 * padding, leaving the top untouched.
 */
package com.syriren.makani.reviews

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.plus
import com.google.accompanist.insets.rememberInsetsPaddingValues

object ReviewScreenContentInvokeInlinedNavigationBarsWithImePaddingClosure6x1 :
    @Composable (Modifier) -> Modifier {
    @Composable
    override fun invoke(
        modifier: Modifier,
    ): Modifier {
        val ime = LocalWindowInsets.current.ime
        val navigationBars = LocalWindowInsets.current.navigationBars
        // The sum is keyed on both insets, so it is rebuilt only when either one changes.
        val insets = remember(ime, navigationBars) { ime + navigationBars }

        return modifier.padding(
            rememberInsetsPaddingValues(
                insets,
                applyStart = true,
                applyEnd = true,
                applyBottom = true,
            )
        )
    }
}
