package com.syriren.makani.discovery

import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusManager

internal class DiscoveryScreenObserveFocusChangesClosure2(
    private val screen: DiscoveryScreen,
    private val query: String,
    private val focusManager: FocusManager,
    private val changedBits: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        screen.observeFocusChanges(
            query,
            focusManager,
            composer,
            changedBits or 0x1
        )
    }
}
