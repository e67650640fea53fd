/*
 * Copies the bottom sheet's current value onto the view when run as a suspending block; the
 * coroutine scope it receives is not used.
 */
package com.syriren.makani.poi

import com.syriren.makani.compose.BottomSheetState
import kotlinx.coroutines.CoroutineScope

internal class PoiComposeViewContentClosure1x1(
    private val view: PoiComposeView,
    private val bottomSheetState: BottomSheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        view.bottomSheetValue = bottomSheetState.currentValue
    }
}
