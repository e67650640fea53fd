/*
 * Runs an offline name-and-description search on the store's dispatcher, choosing searchBody or
 * searchInAreaBody by search mode. Each helper asks for exact matches first and adds fuzzy ones
 * only when these fall below the limit, then drops duplicates and cuts the result to the limit.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.domain.poi.Poi
import com.syriren.makani.domain.search.SearchMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class PoiStoreSearchByNameAndDescriptionClosure2(
    private val mode: SearchMode,
    private val store: PoiStore,
    private val query: String,
    private val bounds: Bounds,
    private val limit: Long,
) : suspend (CoroutineScope) -> List<Poi> {
    override suspend fun invoke(scope: CoroutineScope): List<Poi> = when (mode) {
        // The withContext scope becomes searchBody's receiver, which it uses for ensureActive
        // checks before each query.
        SearchMode.Standard -> withContext(store.dispatcher) {
            searchBody(
                store = store,
                query = query,
                bounds = bounds,
                limit = limit,
            )
        }

        SearchMode.InArea -> withContext(store.dispatcher) {
            // searchInAreaBody takes no scope, so it makes no ensureActive checks between its two
            // queries.
            searchInAreaBody(
                store = store,
                query = query,
                bounds = bounds,
                limit = limit,
            )
        }
    }
}
