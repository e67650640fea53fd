/*
 * A deferred local search that asks the repository's POI store to match the query against names
 * and descriptions within the bounds and radius, then turns the resulting POIs into a Response.
 */
package com.syriren.makani.infrastructure

import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.domain.poi.Poi
import com.syriren.makani.domain.search.SearchMode
import com.syriren.utils.common.Response

internal class SearchRepositoryImplSearchByNameAndDescriptionClosure2(
    private val outerRepository: SearchRepositoryImpl,
    private val query: String,
    private val bounds: Bounds,
    private val radius: Long,
    private val mode: SearchMode,
) : suspend () -> Response<List<Poi>> {
    override suspend operator fun invoke(): Response<List<Poi>> {
        val pois = outerRepository.poiStore.searchByNameAndDescription(query, bounds, radius, mode)
        // The repository is the implicit receiver here, so toResponse is resolved in its scope.
        return with(outerRepository) { pois.toResponse() }
    }
}
