package com.syriren.makani.searchresults

import com.syriren.makani.common.LoadingList
import com.syriren.makani.domain.search.SearchMode

/** Marks the results as loading for a standard search and records whether the search is in area. */
internal class SearchUseCaseEmitLoadingClosure3(
    private val mode: SearchMode
) : suspend (SearchResultsUiModel) -> SearchResultsUiModel {

    override suspend fun invoke(model: SearchResultsUiModel): SearchResultsUiModel {
        // In-area searches leave the list state unchanged, so existing results show without a
        // loading state. isInArea is true only in InArea mode.
        val loadingState = if (mode == SearchMode.Standard)
            model.results.copy(state = LoadingList.State.Loading)
        else model.results

        return model.copy(
            results = loadingState,
            isInArea = mode == SearchMode.InArea
        )
    }
}
