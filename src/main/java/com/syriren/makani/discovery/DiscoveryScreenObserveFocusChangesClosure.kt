package com.syriren.makani.discovery

import androidx.compose.ui.focus.FocusManager
import com.google.accompanist.insets.WindowInsets
import kotlinx.coroutines.CoroutineScope

internal class DiscoveryScreenObserveFocusChangesClosure(
    private val insets: WindowInsets,
    private val query: String,
    private val focusManager: FocusManager
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // clear focus once the insets are hidden and the query is empty
        if (!insets.c().isVisible && query.length == 0) {
            focusManager.clearFocus(false)
        }
    }
}
