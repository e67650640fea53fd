package com.syriren.makani.discovery

import androidx.compose.runtime.Composer

internal class DiscoveryScreenSearchBoxClosure4(
    private val screen: DiscoveryScreen,
    private val focused: Boolean,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping.
        if (((changed and 0xb) xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            screen.SearchOrLoadingIcon(focused, composer, (changedFlags and 0xe) or 0x40)
        }
    }
}
