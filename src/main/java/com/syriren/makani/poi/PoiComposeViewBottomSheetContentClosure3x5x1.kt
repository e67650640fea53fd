/*
 * Callback that writes each reported float into the shared offset state, replacing the last value.
 */
package com.syriren.makani.poi

import androidx.compose.runtime.MutableState

internal class PoiComposeViewBottomSheetContentClosure3x5x1(
    private val offsetState: MutableState<Float>
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        offsetState.value = value
    }
}
