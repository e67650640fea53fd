/*
 * Reducer that empties the results list with a null state and clears both the in-area and
 * offline-mode flags.
 */
package com.syriren.makani.searchresults

import com.syriren.makani.common.LoadingList

/** Clears the results. */
internal class SearchUseCaseSearchClosure1x1 : suspend (SearchResultsUiModel) -> SearchResultsUiModel {

    override suspend fun invoke(model: SearchResultsUiModel): SearchResultsUiModel =
        model.copy(
            results = LoadingList(emptyList(), null),
            isInArea = false,
            isOfflineMode = false
        )
}
