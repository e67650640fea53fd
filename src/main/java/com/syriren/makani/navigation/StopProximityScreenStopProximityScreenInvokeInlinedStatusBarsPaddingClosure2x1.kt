/*
 * Takes a Modifier, adds padding built from the WindowInsets read through the composer and returns
 * the result. The changed argument is never read. Callers must use the returned Modifier, because
 * the argument itself is passed in unchanged.
 */
package com.syriren.makani.navigation

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.PaddingKt
import com.google.accompanist.insets.WindowInsets
import com.google.accompanist.insets.WindowInsetsKt

/** Pads the modifier by the top of the status bar insets. */
object StopProximityScreenStopProximityScreenInvokeInlinedStatusBarsPaddingClosure2x1 :
    Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        composer.e(-1764407723)
        val localInsets = WindowInsetsKt.a
        val padded: Modifier = androidx.compose.foundation.layout.PaddingKt.d(
            modifier,
            PaddingKt.a(
                (composer.A(localInsets) as WindowInsets).d(), false, true, false, false, 0f, 0f, 0f, 0f,
                composer, 384, 506
            )
        )
        composer.K()
        return padded
    }
}
