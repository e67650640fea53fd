/*
 * Suspending callback that, when the P check on collapseJob passes, starts a collapse animation
 * and stores its job, then asks the presenter to load initial results for the current query inside
 * the map's bounds in area mode.
 */
package com.syriren.makani.search

import com.syriren.makani.domain.search.SearchMode
import com.syriren.makani.searchresults.LoadEvent
import kotlinx.coroutines.flow.q

internal class SearchResultsScreenSetUpSearchInAreaClosure(
    private val screen: SearchResultsScreen
) : suspend (Unit) -> Unit {

    override suspend fun invoke(unit: Unit) {
        if (screen.collapseJob.P()) {
            screen.collapseJob = screen.launchCollapseAnimation()
        }

        // The load request goes out without waiting for the animation, unlike the second callback,
        // which joins collapseJob.
        screen.presenter.sendEvents(
            LoadEvent.InitialResults(
                query = screen.screenKey.query.queryValue,
                bounds = screen.searchInteractor.mapBounds().q(),
                searchMode = SearchMode.InArea
            )
        )
    }
}
