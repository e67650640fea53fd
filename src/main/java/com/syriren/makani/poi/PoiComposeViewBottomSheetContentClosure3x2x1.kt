/*
 * Click handler that launches a coroutine to expand the sheet and then scroll to the offset stored
 * in offsetState.
 */
package com.syriren.makani.poi

import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import com.syriren.makani.compose.BottomSheetState
import com.syriren.makani.compose.BottomSheetValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

internal class PoiComposeViewBottomSheetContentClosure3x2x1(
    private val scope: CoroutineScope,
    private val sheetState: BottomSheetState,
    private val scrollState: ScrollState,
    private val offsetState: MutableState<Float>
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            sheetState.animateToAllowed(BottomSheetValue.Expanded)
            // Starts only after animateToAllowed returns, because both calls suspend in sequence;
            // the float offset is rounded, so 120.6 scrolls to 121.
            scrollState.animateScrollTo(offsetState.value.roundToInt(), SpringSpec())
        }
    }
}
