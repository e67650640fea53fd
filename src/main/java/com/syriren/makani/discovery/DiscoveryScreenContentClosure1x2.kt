package com.syriren.makani.discovery

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue
import com.syriren.makani.common.view.hideKeyboard

internal class DiscoveryScreenContentClosure1x2(
    private val state: MutableState<TextFieldValue>,
    private val focusManager: FocusManager,
    private val screen: DiscoveryScreen
) : () -> Unit {
    override fun invoke() {
        if (state.value.text.length == 0) {
            focusManager.clearFocus(false)
        } else {
            screen.hideKeyboard()
        }
    }
}
