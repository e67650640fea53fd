/*
 * Sends the presenter a GetHints event for the screen's current query whenever retry is clicked.
 */
package com.syriren.makani.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import ru.ldralighieri.corbind.view.clicks

/**
 * Requests hints again for the current query when retry is clicked.
 */
internal class SearchScreenSetUpSearchClosure3(
    private val screen: SearchScreen
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing is sent before the first click; after that, each bounds change also re-sends,
        // reading screen.query at that moment.
        screen.binding.retry
            .clicks()
            .combine(screen.mapBoundsInteractor.mapBounds()) { _, bounds ->
                SearchEvent.GetHints(screen.query, bounds)
            }
            .collect {
                screen.presenter.sendEvents(it)
            }
    }
}
