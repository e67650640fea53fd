/*
 * Runs DirectionIcon again with the captured modifier and flags, setting the lowest flag bit and
 * ignoring the changed argument it receives.
 */
package com.syriren.makani.navigation

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class StopProximityScreenDirectionIconClosure(
    @JvmField val modifier: Modifier,
    @JvmField val changedFlags: Int,
    @JvmField val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        DirectionIcon(modifier, composer, changedFlags or 1, defaultFlags)
    }
}
