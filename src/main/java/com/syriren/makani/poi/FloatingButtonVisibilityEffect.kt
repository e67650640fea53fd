/*
 * Watches the details state through snapshotFlow, maps each changed model to whether a poi exists,
 * and hands those Booleans to FloatingButtonCollector until the coroutine is cancelled.
 */
package com.syriren.makani.poi

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import com.syriren.makani.compose.BottomSheetState

internal class FloatingButtonVisibilityEffect(
    private val state: State<PoiDetailsUiModel>,
    private val sheetState: BottomSheetState,
    private val view: PoiComposeView,
) {
    suspend operator fun invoke() {
        val flow = snapshotFlow { state.value }
        HasPoiFlow(flow).collect(
            FloatingButtonCollector(state, sheetState, view)
        )
    }
}
