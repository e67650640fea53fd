/*
 * Ignores its scope; requestFocus throws IllegalStateException if the FocusRequester is not
 * attached to a composable.
 */
package com.syriren.makani.route

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

// Requests focus for the search field.
internal class SearchStopComposableTopBarClosure1x6(
    val focusRequester: FocusRequester,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        focusRequester.requestFocus()
    }
}
