package com.syriren.makani.search

import com.syriren.makani.R
import kotlinx.coroutines.flow.filter

/**
 * Suspends for as long as mapBounds keeps emitting; cancel the caller to stop.
 */
private suspend fun SearchResultsScreen.collectMapBounds() {
    searchInteractor
        .mapBounds()
        // Bounds are only passed on while the search container is the target
        .filter { targetId == R.id.search_fragment_container }
        .collect(MapBoundsCollector(this))
}
