/*
 * Sends the presenter a GetHints event for each search-field edit, paired with the latest map
 * bounds.
 */
package com.syriren.makani.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import ru.ldralighieri.corbind.widget.textChanges

/**
 * Requests hints for the typed query within the current map bounds.
 */
internal class SearchScreenSetUpSearchClosure2(
    private val screen: SearchScreen
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing is sent until bounds have emitted once; after that, a bounds change alone
        // re-sends the last query.
        screen.binding.search
            .textChanges()
            .combine(screen.mapBoundsInteractor.mapBounds()) { query, bounds ->
                SearchEvent.GetHints(query.toString(), bounds)
            }
            .collect {
                screen.presenter.sendEvents(it)
            }
    }
}
