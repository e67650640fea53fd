/*
 * Composable wrapper that renders the view's PoiComposeView content, passing along the sheet state
 * it was built with.
 */
package com.syriren.makani.poi

import androidx.compose.runtime.Composable
import com.syriren.makani.compose.BottomSheetState

internal class InsetsContent(
    private val view: PoiComposeView,
    private val sheetState: BottomSheetState,
) {
    @Composable
    operator fun invoke() {
        view.PoiComposeView(sheetState)
    }
}
