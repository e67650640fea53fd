package com.syriren.makani.discovery

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

// Pads the modifier by the status bar insets (top only).
object DiscoveryScreenTopAppBarInlinedStatusBarsPaddingClosure : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        composer.startReplaceableGroup(-1764407723)
        val padded = modifier.padding(
            rememberInsetsPaddingValues(
                composer.consume(LocalWindowInsets).statusBars,
                false,
                true,
                false,
                false,
                0f,
                0f,
                0f,
                0f,
                composer,
                384,
                506,
            ),
        )
        composer.endReplaceableGroup()
        return padded
    }
}
