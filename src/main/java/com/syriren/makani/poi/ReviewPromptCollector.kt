/*
 * Collects Boolean emissions but ignores their value, using each one only to reveal a hidden sheet
 * once a place is loaded.
 */
package com.syriren.makani.poi

import androidx.compose.runtime.State
import com.syriren.makani.compose.BottomSheetState
import com.syriren.makani.compose.BottomSheetValue
import kotlinx.coroutines.flow.FlowCollector

class ReviewPromptCollector(private val poiDetails: State<PoiDetailsUiModel>, private val sheetState: BottomSheetState, private val view: PoiComposeView) :
FlowCollector<Boolean> {
override suspend fun emit(value: Boolean) {
// Reveal the sheet again when a place is loaded while it is hidden
if (poiDetails.value.poi != null && sheetState.currentValue == BottomSheetValue.Hidden) {
// Restores the last sheet position the view recorded, or Collapsed when none is stored.
view.animateSheetTo(sheetState, view.lastSheetValue.get() ?: BottomSheetValue.Collapsed)
view.sheetRevealed.value = true
}
}
}
