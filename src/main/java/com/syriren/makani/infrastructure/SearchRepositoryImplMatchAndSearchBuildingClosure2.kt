/*
 * Searches by building number when digitsPattern matches the whole query. The matched text is
 * passed with bounds, maxResults and searchMode to impl.poiStore.
 */
package com.syriren.makani.infrastructure

import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.domain.poi.Poi
import com.syriren.makani.domain.search.SearchMode
import com.syriren.utils.common.Response

internal class SearchRepositoryImplMatchAndSearchBuildingClosure2(
    private val impl: SearchRepositoryImpl,
    private val query: String,
    private val bounds: Bounds,
    private val maxResults: Long,
    private val searchMode: SearchMode,
) : suspend () -> Response<List<Poi>> {
    override suspend fun invoke(): Response<List<Poi>> {
        // A query that only partly matches leaves poi null, and that null still goes to
        // toResponse.
        val poi = digitsPattern.matchEntire(query)?.run {
            // value is the whole matched text, so it equals query here.
            impl.poiStore.searchBuildingNumber(
                value,
                bounds,
                maxResults,
                searchMode,
            )
        }
        return with(impl) { poi.toResponse() }
    }
}
