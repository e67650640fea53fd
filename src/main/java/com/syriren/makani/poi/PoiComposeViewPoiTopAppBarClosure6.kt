/*
 * Composable lambda that calls the view's PoiTopAppBar with the UI model, scroll and sheet states
 * captured at construction, so the same state objects are passed on each recomposition.
 */
package com.syriren.makani.poi

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.syriren.makani.compose.BottomSheetState

internal class PoiComposeViewPoiTopAppBarClosure6(
    private val view: PoiComposeView,
    private val uiModelState: State<PoiDetailsUiModel>,
    private val scrollState: ScrollState,
    private val sheetState: BottomSheetState,
    flags: Int
) : @Composable () -> Unit {

    // Recomposes the top app bar
    @Composable
    override fun invoke() {
        view.PoiTopAppBar(uiModelState, scrollState, sheetState)
    }
}
