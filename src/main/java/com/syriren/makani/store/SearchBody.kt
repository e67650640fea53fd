package com.syriren.makani.store

import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.domain.poi.Poi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

internal fun CoroutineScope.searchBody(
    store: PoiStore,
    query: String,
    bounds: Bounds,
    limit: Long,
): List<Poi> {
    // A cancelled coroutine stops before each query instead of starting it.
    ensureActive()
    val strictMatches = store.offlineSearchQueries.search(
        description = query,
        center = bounds.center(),
        limit = limit,
        exactMatch = true
    )

    // If the strict matches already fill the limit, the fuzzy query is skipped.
    if (strictMatches.size >= limit) return strictMatches

    ensureActive()
    val fuzzyMatches = store.offlineSearchQueries.search(
        description = query,
        center = bounds.center(),
        limit = limit,
        exactMatch = false
    )
    // Strict matches come first, so after deduplication they keep their place ahead of fuzzy ones.
    val mergedMatches = strictMatches + fuzzyMatches

    // two matchings will happen with the fallback search, we'll get rid of the duplicates
    val uniquePois = mutableSetOf<Poi>()
    val result = mutableListOf<Poi>()

    // Example: limit 10, 4 strict and 10 fuzzy results that include those 4 leave 10 unique
    // results. This relies on Poi equality.
    for (poi in mergedMatches) {
        if (uniquePois.add(poi)) { // add returns true if the element was added (i.e., it's unique)
            result.add(poi)
        }
    }

    // reapply the limit after filtering
    return result.take(limit.toInt())
}
