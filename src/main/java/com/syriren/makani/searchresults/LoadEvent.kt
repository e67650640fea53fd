/*
 * Events that ask for search results matching a query within the given map bounds.
 */
package com.syriren.makani.searchresults

import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.domain.search.SearchMode

/**
 * Each subclass fixes requestType itself, so callers cannot choose it; only InitialResults also
 * carries a SearchMode.
 */
sealed class LoadEvent(val requestType: Long) : SearchResultsEvent {
    abstract val query: String
    abstract val mapBounds: Bounds

    data class InitialResults(
        override val query: String,
        override val mapBounds: Bounds,
        val mode: SearchMode
    ) : LoadEvent(10)

    data class AllResults(
        override val query: String,
        override val mapBounds: Bounds
    ) : LoadEvent(100)
}
