/*
 * Runs an online place search and stores what it finds. The service's Response is first turned
 * into POIs. On success the POIs are saved through the repository's POI store and wrapped as
 * SearchResults. On failure the same Failure is returned at each step, so nothing is saved.
 */
package com.syriren.makani.infrastructure

import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.domain.poi.NewPoi
import com.syriren.makani.domain.search.SearchMode
import com.syriren.makani.domain.search.SearchResults
import com.syriren.makani.infrastructure.mappers.toPoi
import com.syriren.utils.common.Response
import kotlinx.coroutines.CoroutineScope

internal class SearchRepositoryImplSearchOnlineClosure2(
    private val repository: SearchRepositoryImpl,
    private val query: String,
    private val bounds: Bounds,
    private val radius: Long,
    private val mode: SearchMode,
) : suspend (CoroutineScope) -> Response<SearchResults> {
    override suspend operator fun invoke(scope: CoroutineScope): Response<SearchResults> {
        // The bounds are sent as four numbers, top-left latitude and longitude and then
        // bottom-right latitude and longitude, followed by the radius and the mode's key.
        val response = repository.placesService.searchPlaces(
            query,
            bounds.topLeft.latitude, bounds.topLeft.longitude,
            bounds.bottomRight.latitude, bounds.bottomRight.longitude,
            radius,
            mode.key,
        )
        // Places that cannot be converted are skipped
        val poisResponse = when (response) {
            is Response.Success -> Response.Success(response.data.places.mapNotNull(NewPoi.Companion::toPoi))
            is Response.Failure -> response
        }
        return when (poisResponse) {
            is Response.Success -> {
                // The results hold whatever save returns, not the converted list itself.
                val savedPois = repository.poiStore.save(poisResponse.data)
                // Online results are flagged with isOfflineMode false.
                val results = SearchResults(
                    results = savedPois,
                    isOfflineMode = false,
                )
                Response.Success(results)
            }
            is Response.Failure -> poisResponse
        }
    }
}
