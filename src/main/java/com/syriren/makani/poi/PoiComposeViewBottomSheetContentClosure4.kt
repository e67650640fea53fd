/*
 * Composable lambda that calls BottomSheetContent again with the view, states, callbacks, sizes
 * and insets it captured, plus the composer it receives. Its own changed argument is not passed
 * on; the flags come from the captured values.
 */
package com.syriren.makani.poi

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.syriren.makani.compose.BottomSheetState

internal class PoiComposeViewBottomSheetContentClosure4(
    private val poiView: PoiComposeView,
    private val expandedState: State<Any?>,
    private val sheetState: BottomSheetState,
    private val scrollState: ScrollState,
    private val onStateChange: (Any?) -> Unit,
    private val onDismiss: (Any?) -> Unit,
    private val onScroll: (Any?) -> Unit,
    private val peekHeightPx: Int,
    private val maxHeightPx: Int,
    private val topInset: Int,
    private val bottomInset: Int,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, changed: Int) {
        // The lowest bit is always set on the captured flags, so 6 becomes 7 and 7 stays 7.
        PoiComposeView.BottomSheetContent(
            poiView = poiView,
            expandedState = expandedState,
            sheetState = sheetState,
            scrollState = scrollState,
            onStateChange = onStateChange,
            onDismiss = onDismiss,
            onScroll = onScroll,
            peekHeightPx = peekHeightPx,
            maxHeightPx = maxHeightPx,
            topInset = topInset,
            bottomInset = bottomInset,
            composer = composer,
            changed = changedFlags or 1,
            defaultFlags = defaultFlags
        )
    }
}
