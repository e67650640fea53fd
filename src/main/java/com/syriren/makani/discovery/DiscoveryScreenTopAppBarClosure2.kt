package com.syriren.makani.discovery

import androidx.compose.runtime.Composer

// Recomposes TopAppBar with the same arguments.
internal class DiscoveryScreenTopAppBarClosure2(
    private val screen: DiscoveryScreen,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        screen.TopAppBar(composer, changedFlags or 0b1)
    }
}
