package com.syriren.makani.discovery

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

internal class DiscoveryScreenContentSearchStateClosure1x1(
    private val screen: DiscoveryScreen
) : () -> MutableState<TextFieldValue> {
    override fun invoke(): MutableState<TextFieldValue> {
        return mutableStateOf(
            value = TextFieldValue(
                text = screen.stack.value.query,
                selection = TextRange(screen.stack.value.query.length)
            )
        )
    }
}
