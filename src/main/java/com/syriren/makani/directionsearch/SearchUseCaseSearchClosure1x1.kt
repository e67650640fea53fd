/*
 * Reducer that replaces the shown results with the list from recentPois, with no loading state,
 * and asks the view to scroll to the top once.
 */
package com.syriren.makani.directionsearch

import com.syriren.makani.common.LoadingList
import com.syriren.utils.common.Consumable

internal class SearchUseCaseSearchClosure1x1(
    private val searchUseCase: SearchUseCase
) : suspend (SearchResultsUiModel) -> SearchResultsUiModel {
    override suspend fun invoke(model: SearchResultsUiModel): SearchResultsUiModel =
        model.copy(
            results = LoadingList(searchUseCase.recentPois()),
            scrollToTop = Consumable(Unit),
        )
}
