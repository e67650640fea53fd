/*
 * Runs TopView again with the captured modifier, direction and flags, setting the lowest flag bit
 * and ignoring the changed argument it receives.
 */
package com.syriren.makani.navigation

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.syriren.makani.domain.navigation.StopDirection

internal class StopProximityScreenTopViewClosure2(
    @JvmField val modifier: Modifier,
    @JvmField val direction: StopDirection,
    @JvmField val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        TopView(modifier, direction, composer, changedFlags or 1)
    }
}
