package com.syriren.makani.discovery

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

// Recomposes SearchBox with the same arguments.
internal class DiscoveryScreenSearchBoxClosure5(
    private val screen: DiscoveryScreen,
    private val focused: Boolean,
    private val focusState: MutableState<Boolean>,
    private val textState: MutableState<TextFieldValue>,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        screen.SearchBox(
            focused,
            focusState,
            textState,
            composer,
            changedFlags or 0b1,
        )
    }
}
