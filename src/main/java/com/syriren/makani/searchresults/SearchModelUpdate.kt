/*
 * Builds the update applied once results arrive: InitialResults picks the standard or in-area
 * loader by mode, AllResults goes to loadMoreResults, and every outcome then has the offline flag
 * copied onto it.
 */
package com.syriren.makani.searchresults

import com.syriren.makani.domain.poi.Poi
import com.syriren.makani.domain.search.SearchMode

internal fun searchModelUpdate(
    event: LoadEvent,
    useCase: SearchUseCase,
    places: List<Poi>?,
    mode: SearchMode,
    isSearchResultsInOfflineMode: Boolean,
): suspend SearchResultsUiModel.() -> SearchResultsUiModel =
    {
        when (event) {
            is LoadEvent.InitialResults -> {
                // Both when blocks are used as values and have no else branch, so a new SearchMode
                // or LoadEvent case will not compile until it is given a branch here.
                when (mode) {
                    SearchMode.Standard -> useCase.loadNewStandardResults(this, places, event)

                    SearchMode.InArea -> useCase.loadNewResultsInArea(this, places, event)
                }
            }

            is LoadEvent.AllResults -> {
                useCase.loadMoreResults(this, places)
            }
        }.copy(isOfflineMode = isSearchResultsInOfflineMode)
    }
