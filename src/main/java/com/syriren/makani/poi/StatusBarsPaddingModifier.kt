/*
 * Applies Accompanist's status-bar padding to a given modifier and returns the result, so callers
 * can chain it onto existing modifiers.
 */
package com.syriren.makani.poi

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.statusBarsPadding

internal object StatusBarsPaddingModifier {
    @Composable
    inline operator fun invoke(
        modifier: Modifier,
    ): Modifier {
        return modifier.statusBarsPadding()
    }
}
