/*
 * Passes the raw query and bounds straight to impl.poiStore.searchHint with 10L. There is no
 * pattern check and no reordering, unlike the postal-code hint closure.
 */
package com.syriren.makani.infrastructure

import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.domain.search.SearchHint

internal class SearchRepositoryImplPlacesHintsClosure2(
    private val impl: SearchRepositoryImpl,
    private val query: String,
    private val bounds: Bounds,
) : suspend () -> List<SearchHint> {
    override suspend fun invoke(): List<SearchHint> = impl.poiStore.searchHint(
        query,
        bounds,
        10L,
    )
}
