/*
 * Searches POIs by postal code when zipCodePattern matches the whole query. The code is taken from
 * group 1 or else group 2, and the search is narrowed by bounds, maxResults and searchMode.
 */
package com.syriren.makani.infrastructure

import com.syriren.makani.common.regex.getFirstFoundGroup
import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.domain.poi.Poi
import com.syriren.makani.domain.search.SearchMode
import com.syriren.utils.common.Response

internal class SearchRepositoryImplMatchAndSearchZipCodeClosure2(
    private val impl: SearchRepositoryImpl,
    private val query: String,
    private val bounds: Bounds,
    private val maxResults: Long,
    private val searchMode: SearchMode,
) : suspend () -> Response<List<Poi>> {
    override suspend fun invoke(): Response<List<Poi>> {
        val poi = zipCodePattern.matchEntire(query)?.run {
            // If neither group gives a value, the store is skipped and poi stays null.
            val zipCode = getFirstFoundGroup(1, 2)
            if (zipCode != null) impl.poiStore.searchZipCode(
                zipCode,
                bounds,
                maxResults,
                searchMode,
            ) else
                null
        }
        // A null from a non-match or from a missing code reaches toResponse the same way.
        return with(impl) { poi.toResponse() }
    }
}
