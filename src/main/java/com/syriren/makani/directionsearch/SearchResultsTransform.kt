/*
 * Applies fetched results to the previous UI model by choosing the use-case method from the event
 * kind, then overrides isOfflineMode on whichever model that method returns.
 */
package com.syriren.makani.directionsearch

import com.syriren.makani.domain.poi.Poi

internal class SearchResultsTransform(
    private val event: LoadEvent,
    private val useCase: SearchUseCase,
    private val results: List<Poi>?,
    private val locationResult: LocationResult?,
    private val isOfflineMode: Boolean
) : suspend (SearchResultsUiModel) -> SearchResultsUiModel {
    /**
     * The when has no else branch, so it must cover every LoadEvent subtype, and a new subtype
     * needs a branch here.
     */
    override suspend operator fun invoke(
        previous: SearchResultsUiModel,
    ): SearchResultsUiModel = (when (event) {
        is LoadEvent.InitialResults -> useCase.loadNewStandardResults(
            previous,
            results,
            event,
            locationResult
        )

        is LoadEvent.AllResults -> useCase.loadMoreResults(previous, results, locationResult)
    }).copy(isOfflineMode = isOfflineMode)
}
