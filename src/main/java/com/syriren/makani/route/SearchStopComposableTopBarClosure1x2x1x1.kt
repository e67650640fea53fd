package com.syriren.makani.route

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

// Clears the text, keeping the rest of the field value.
internal class SearchStopComposableTopBarClosure1x2x1x1(
    val state: MutableState<TextFieldValue>,
) : () -> Unit {
    override fun invoke() {
        // Writing a new value notifies the state's readers; copy keeps the other fields.
        state.value = state.value.copy(text = "")
    }
}
