/*
 * Wraps impl.searchOffline as a suspend function object. It hands on the earlier Response.Failure
 * with the query, bounds, maxResults and searchMode.
 */
package com.syriren.makani.infrastructure

import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.domain.search.SearchMode
import com.syriren.makani.domain.search.SearchResults
import com.syriren.utils.common.Response

internal class SearchRepositoryImplFindNearbyPoisClosure2x1(
    private val impl: SearchRepositoryImpl,
    private val response: Response.Failure,
    private val query: String,
    private val bounds: Bounds,
    private val maxResults: Long,
    private val searchMode: SearchMode,
) : suspend () -> Response<SearchResults> {
    /**
     * map turns the offline result's payload into SearchResults, with true always given as the
     * second argument.
     */
    override suspend fun invoke(): Response<SearchResults> =
        impl.searchOffline(response, query, bounds, maxResults, searchMode).map { SearchResults(it, true) }
}
