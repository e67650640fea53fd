/*
 * Behaves like SearchStopComposableSearchStopClosure2x2x1: each call ignores its scope and sends
 * one Retry event to the captured presenter.
 */
package com.syriren.makani.route

import com.syriren.makani.directionsearch.DirectionSearchPresenter
import com.syriren.makani.directionsearch.Retry
import kotlinx.coroutines.CoroutineScope

// Sends a retry event to the presenter.
internal class SearchStopComposableSearchStopClosure2x4x1(
    val presenter: DirectionSearchPresenter,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.sendEvents(Retry)
    }
}
