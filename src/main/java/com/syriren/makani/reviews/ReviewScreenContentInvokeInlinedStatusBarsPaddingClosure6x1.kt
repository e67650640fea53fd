/*
 * Adds top padding equal to the status bar inset read from LocalWindowInsets, leaving start, end
 * and bottom unpadded, so content begins below the status bar.
 */
package com.syriren.makani.reviews

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

object ReviewScreenContentInvokeInlinedStatusBarsPaddingClosure6x1 :
    @Composable (Modifier) -> Modifier {
    @Composable
    override fun invoke(
        modifier: Modifier,
    ): Modifier {
        return modifier.padding(
            rememberInsetsPaddingValues(
                LocalWindowInsets.current.statusBars,
                applyTop = true,
            )
        )
    }
}
