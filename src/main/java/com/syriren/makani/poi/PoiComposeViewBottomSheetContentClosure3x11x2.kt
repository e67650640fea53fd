/*
 * Binding callback that gives both pin detail buttons click listeners built from the same view and
 * expanded state, telling them apart by index 0 or 1.
 */
package com.syriren.makani.poi

import androidx.compose.runtime.State
import com.syriren.makani.databinding.PinDetailsBottomViewBinding

internal class PoiComposeViewBottomSheetContentClosure3x11x2(
    private val poiView: PoiComposeView,
    private val expandedState: State<Any?>
) : (PinDetailsBottomViewBinding) -> Unit {
    override fun invoke(it: PinDetailsBottomViewBinding) {
        it.firstButton.setOnClickListener(PoiComposeClickListener(poiView, expandedState, 0))
        it.secondButton.setOnClickListener(PoiComposeClickListener(poiView, expandedState, 1))
    }
}
