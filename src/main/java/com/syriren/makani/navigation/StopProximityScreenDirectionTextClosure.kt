/*
 * Runs DirectionText again for the captured direction, setting the lowest flag bit and ignoring
 * the changed argument it receives.
 */
package com.syriren.makani.navigation

import androidx.compose.runtime.Composer
import com.syriren.makani.domain.navigation.StopDirection

internal class StopProximityScreenDirectionTextClosure(
    @JvmField val direction: StopDirection,
    @JvmField val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        DirectionText(direction, composer, changedFlags or 1)
    }
}
