/*
 * A suspending step that animates the sheet to Hidden once the view has requested close; otherwise
 * it does nothing, and it never uses the scope.
 */
package com.syriren.makani.poi

import com.syriren.makani.compose.BottomSheetState
import com.syriren.makani.compose.BottomSheetValue
import kotlinx.coroutines.CoroutineScope

internal class PoiComposeViewPoiComposeViewClosure1x6(private val view: PoiComposeView, private val sheetState: BottomSheetState) :
suspend (CoroutineScope) -> Unit {
override suspend fun invoke(scope: CoroutineScope) {
if (view.closeRequested.value) sheetState.animateToAllowed(BottomSheetValue.Hidden)
}
}
