package com.syriren.makani.discovery

import androidx.compose.runtime.Composer

// Recomposes SearchOrLoadingIcon with the same arguments.
internal class DiscoveryScreenSearchOrLoadingIconClosure(
    private val screen: DiscoveryScreen,
    private val loading: Boolean,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        screen.SearchOrLoadingIcon(loading, composer, changedFlags or 0b1)
    }
}
