/*
 * Calls the view's backstack k() only when the sheet's current value is Hidden and the review
 * prompt flag is true; otherwise invoking it does nothing.
 */
package com.syriren.makani.poi

import com.syriren.makani.common.simplestack.backstack
import com.syriren.makani.compose.BottomSheetState
import com.syriren.makani.compose.BottomSheetValue

internal class HideSheetEffect(
    private val sheetState: BottomSheetState,
    private val view: PoiComposeView,
) {
    suspend operator fun invoke() {
        // go back once the sheet has been hidden
        if (sheetState.currentValue == BottomSheetValue.Hidden && view.reviewPromptShown.value) {
            view.backstack.k()
        }
    }
}
