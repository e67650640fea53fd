/*
 * Search screen inputs: running a query, fetching hints inside the visible map bounds, or saving a
 * picked row.
 */
package com.syriren.makani.discovery.search

import com.syriren.makani.domain.map.Bounds

sealed interface SearchEvent {
    data class Search(val query: String) : SearchEvent
    data class GetHints(val query: String, val mapBounds: Bounds) : SearchEvent
    data class SaveHistory(val hint: SearchItem) : SearchEvent
}
