/*
 * Runs an offline building-number search, choosing the query by search mode: one given only the
 * center of the bounds, or one also given the bounds themselves. Both queries receive the same
 * limit.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.domain.poi.Poi
import com.syriren.makani.domain.search.SearchMode
import kotlinx.coroutines.CoroutineScope

internal class PoiStoreSearchBuildingNumberClosure2(
    private val mode: SearchMode,
    private val store: PoiStore,
    private val buildingNumber: String,
    private val bounds: Bounds,
    private val limit: Long,
) : suspend (CoroutineScope) -> List<Poi> {
    /**
     * The scope is unused, and no dispatcher switch happens here, so the queries run in the
     * caller's context.
     */
    override suspend fun invoke(scope: CoroutineScope): List<Poi> {
        return when (mode) {
            // Only the center is passed, so this query has no bounds to restrict matches to.
            SearchMode.Standard -> store.offlineSearchQueries.standardBuildingNumberSearch(
                buildingNumber = buildingNumber,
                centerLocation = bounds.center(),
                limit = limit
            )

            // The center comes from the same bounds that are passed alongside it.
            SearchMode.InArea -> store.offlineSearchQueries.buildingNumberSearchInArea(
                buildingNumber = buildingNumber,
                bounds = bounds,
                centerLocation = bounds.center(),
                limit = limit
            )
        }
    }
}
