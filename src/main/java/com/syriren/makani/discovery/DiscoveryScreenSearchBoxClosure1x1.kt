package com.syriren.makani.discovery

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class DiscoveryScreenSearchBoxClosure1x1(
    private val state: MutableState<Boolean>,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        state.value = focusState.isFocused
    }
}
