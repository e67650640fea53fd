/*
 * Search screen events: run a query, save a chosen hint to history, or fetch hints within map
 * bounds.
 */
package com.syriren.makani.search

import com.syriren.makani.domain.map.Bounds

sealed interface SearchEvent {
  data class Search(val query: String) : SearchEvent

  data class SaveHistory(val hint: SearchItem) : SearchEvent

  data class GetHints(val query: String, val mapBounds: Bounds) : SearchEvent
}
