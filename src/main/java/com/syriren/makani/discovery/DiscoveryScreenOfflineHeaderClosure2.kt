package com.syriren.makani.discovery

import androidx.compose.runtime.Composer

// Recomposes OfflineHeader with the same arguments.
internal class DiscoveryScreenOfflineHeaderClosure2(
    private val screen: DiscoveryScreen,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        screen.OfflineHeader(composer, changedFlags or 0b1)
    }
}
