/*
 * A search outcome: a list of places that may be null, plus an offline-mode flag.
 */
package com.syriren.makani.domain.search

import com.syriren.makani.domain.poi.Poi

data class SearchResults(
    val results: List<Poi>?,
    val isOfflineMode: Boolean,
)
