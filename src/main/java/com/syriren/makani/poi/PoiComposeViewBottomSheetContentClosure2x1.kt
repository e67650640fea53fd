/*
 * Size-change callback that keeps only the measured height, writing it into the shared height
 * state.
 */
package com.syriren.makani.poi

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal class PoiComposeViewBottomSheetContentClosure2x1(
    private val heightState: MutableState<Int>
) : (IntSize) -> Unit {
    override fun invoke(it: IntSize) {
        heightState.value = it.height
    }
}
