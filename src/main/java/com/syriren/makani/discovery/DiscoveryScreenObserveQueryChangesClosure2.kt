package com.syriren.makani.discovery

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.input.TextFieldValue

internal class DiscoveryScreenObserveQueryChangesClosure2(
    private val screen: DiscoveryScreen,
    private val value: TextFieldValue,
    private val changedBits: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        screen.observeQueryChanges(
            value,
            composer,
            changedBits or 0x1
        )
    }
}
