/*
 * Builds small and large ErrorStyle values, each pairing a MakaniTheme size with a matching text
 * style read from the current theme.
 */
package com.syriren.makani.reviews

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import com.syriren.makani.common.style.MakaniTheme

object ErrorStyles {
    /**
     * Callable only during composition, since it reads theme values.
     */
    @Composable
    @ReadOnlyComposable
    fun smallErrorStyle(): ErrorStyle {
        return ErrorStyle(
            MakaniTheme.sizes.smallSize,
            MakaniTheme.typography.bodyMediumSecondary()
        )
    }

    @Composable
    @ReadOnlyComposable
    fun largeErrorStyle(): ErrorStyle {
        return ErrorStyle(
            MakaniTheme.sizes.largeSize,
            MakaniTheme.typography.headline()
        )
    }
}
