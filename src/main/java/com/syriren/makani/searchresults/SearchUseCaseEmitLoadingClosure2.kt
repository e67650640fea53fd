/*
 * Reducer that keeps the current result items and sets their list state to Loading, leaving every
 * other model field unchanged.
 */
package com.syriren.makani.searchresults

import com.syriren.makani.common.LoadingList

/** Marks the current results as loading. */
internal class SearchUseCaseEmitLoadingClosure2 : suspend (SearchResultsUiModel) -> SearchResultsUiModel {

    override suspend fun invoke(model: SearchResultsUiModel): SearchResultsUiModel =
        model.copy(results = model.results.copy(state = LoadingList.State.Loading))
}
