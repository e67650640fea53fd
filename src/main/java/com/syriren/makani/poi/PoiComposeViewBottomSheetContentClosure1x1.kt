/*
 * Suspending callback that moves the sheet offset so the visible part of the content equals the
 * peek height, never going below zero.
 */
package com.syriren.makani.poi

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class PoiComposeViewBottomSheetContentClosure1x1(
    private val peekHeight: Int,
    private val contentHeight: MutableState<Int>,
    private val offsetState: MutableState<Int>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val sheetHeightToCollapse = contentHeight.value - offsetState.value
        // Example: content 200, offset 0, peek 300 gives 200 visible and offset 100; content 500,
        // offset 100 gives -100, clamped to 0.
        val requiredOffset = peekHeight - sheetHeightToCollapse
        offsetState.value = if (requiredOffset < 0) 0 else requiredOffset
    }
}
