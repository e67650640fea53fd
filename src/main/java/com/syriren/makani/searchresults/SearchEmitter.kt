/*
 * Turns one load event into a stream of model updates, each a function from the current
 * SearchResultsUiModel to the next. A non-empty query yields a loading update, then results
 * fetched in a child coroutine scope, then a results update sent through emitWithPrompt using the
 * use case's prompt duration.
 */
package com.syriren.makani.searchresults

import com.syriren.makani.common.emitWithPrompt
import com.syriren.makani.domain.search.SearchMode
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<suspend SearchResultsUiModel.() -> SearchResultsUiModel>.searchEmitter(
    event: LoadEvent,
    useCase: SearchUseCase,
    mode: SearchMode,
) {
    // Handle empty query
    if (event.query.isEmpty()) {
        emit(SearchUseCaseSearchClosure1x1())
        // Returning here skips the loading state and the fetch, so an empty query yields exactly
        // one update.
        return
    }

    // Show loading state
    if (event is LoadEvent.AllResults) emit(SearchUseCaseEmitLoadingClosure2()) else {
        // Only this branch passes the mode to its loading update.
        emit(SearchUseCaseEmitLoadingClosure3(mode))
    }

    // Fetch results within a child scope
    val (places, isSearchResultsInOfflineMode) =
        coroutineScope(SearchUseCaseGetResultsClosure2(useCase, event, mode))

    // Emit the results update
    emitWithPrompt(
        useCase.promptDuration,
        searchModelUpdate(event, useCase, places, mode, isSearchResultsInOfflineMode),
    )
}
