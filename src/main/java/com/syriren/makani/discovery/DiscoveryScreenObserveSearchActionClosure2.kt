package com.syriren.makani.discovery

import androidx.compose.runtime.Composer
import com.syriren.utils.common.Consumable

// Recomposes ObserveSearchAction with the same arguments.
internal class DiscoveryScreenObserveSearchActionClosure2(
    private val screen: DiscoveryScreen,
    private val consumable: Consumable<Action>,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        screen.ObserveSearchAction(consumable, composer, changedFlags or 0b1)
    }
}
