/*
 * Waits for the screen's view transition to end, then takes one set of map bounds and forwards
 * load events built from the screen's query and those bounds to the presenter.
 */
package com.syriren.makani.search

import com.syriren.makani.common.simplestack.doOnViewTransitionEnd
import com.syriren.makani.domain.search.SearchMode
import com.syriren.makani.searchresults.LoadEvent
import com.syriren.makani.searchresults.SearchResultsEvent
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

private suspend fun SearchResultsScreen.searchAndCollect() {
    doOnViewTransitionEnd {
        // first() suspends until the interactor emits bounds, and that single value is reused for
        // every request below.
        val bounds = searchInteractor.mapBounds().first()
        // Each adapter event asks for all results; the initial results are requested first
        resultsAdapter.events
            .map<Unit, SearchResultsEvent> { LoadEvent.AllResults(screenKey.mode.query, bounds) }
            .onStart {
                // Only this initial request sets a search mode; AllResults requests carry just the
                // query and bounds.
                emit(
                    LoadEvent.InitialResults(
                        screenKey.mode.query,
                        bounds,
                        SearchMode.Standard
                    )
                )
            }
            .collect { presenter.sendEvents(it) }
    }
}
