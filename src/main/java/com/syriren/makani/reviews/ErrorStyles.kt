package com.syriren.makani.reviews

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ReadOnlyComposable

import com.syriren.makani.common.style.MakaniTheme

object ErrorStyles {
    @Composable
    @ReadOnlyComposable
    fun smallErrorStyle(composer: Composer?): ErrorStyle {
        return ErrorStyle(
            MakaniTheme.sizes.errorIconSize,
            MakaniTheme.typography.smallErrorText(composer, 0)
        )
    }

    @Composable
    @ReadOnlyComposable
    fun largeErrorStyle(composer: Composer?): ErrorStyle {
        return ErrorStyle(
            MakaniTheme.sizes.smallSize,
            MakaniTheme.typography.largeErrorText(composer)
        )
    }
}
