package com.syriren.makani.discovery

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer

internal class DiscoveryScreenContentClosure1x3x1(
    private val screen: DiscoveryScreen
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(it: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        screen.offlineHeader(composer, 8)
    }
}
