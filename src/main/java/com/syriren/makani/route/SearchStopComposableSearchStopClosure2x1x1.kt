/*
 * A suspending function of a CoroutineScope that ignores its scope; the presenter is fixed at
 * construction, so every call goes to the same one.
 */
package com.syriren.makani.route

import com.syriren.makani.directionsearch.DirectionSearchPresenter
import com.syriren.makani.directionsearch.Search
import kotlinx.coroutines.CoroutineScope

// Sends a search event to the presenter.
internal class SearchStopComposableSearchStopClosure2x1x1(
    val presenter: DirectionSearchPresenter,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.sendEvents(Search)
    }
}
