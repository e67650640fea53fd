/*
 * Reducer that marks results as loading before a search: an AllResults event keeps the items
 * already shown, while any other event empties the list.
 */
package com.syriren.makani.directionsearch

import com.syriren.makani.common.LoadingList

internal class SearchUseCaseSearchClosure1x2(
    private val event: LoadEvent
) : suspend (SearchResultsUiModel) -> SearchResultsUiModel {
    override suspend fun invoke(model: SearchResultsUiModel): SearchResultsUiModel =
        model.copy(
            results = LoadingList(
                list = if (event is LoadEvent.AllResults) model.results.items else listOf(),
                state = LoadingList.State.Loading,
            )
        )
}
