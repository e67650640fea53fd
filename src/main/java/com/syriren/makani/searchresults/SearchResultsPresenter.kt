/*
 * Turns a stream of search-results events into a stream of UI models. Events first pass through
 * TransformedEventsFlow, which records load events and resolves retries to the last one. Each use
 * case then takes only its own event type and emits reducer functions. The merged reducers are
 * folded over an initial loading state, and each reducer produces the next model from the previous
 * one.
 */
package com.syriren.makani.searchresults

import com.syriren.makani.common.DebounceDuration
import com.syriren.makani.common.LoadingList
import com.syriren.makani.domain.PromptDisplayDuration
import com.syriren.makani.domain.map.MapEvents
import com.syriren.makani.domain.search.SearchRepository
import com.syriren.makani.domain.search.SearchResultsMessages
import com.syriren.presentation.Presenter
import com.syriren.utils.common.Consumable
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.runningFold
import org.threeten.bp.Duration

class SearchResultsPresenter @Inject constructor(

    searchRepository: SearchRepository,
    mapEvents: MapEvents,

    @DebounceDuration debounceDuration: Duration,
    @PromptDisplayDuration promptDuration: Duration,

    searchResultsMessages: SearchResultsMessages,
) : Presenter<SearchResultsEvent, SearchResultsUiModel>() {

    /**
     * Set by TransformedEventsCollector whenever a LoadEvent passes and read on Retry; it stays
     * null until the first load.
     */
    internal var lastLoadEvent: LoadEvent? = null

    private val searchUseCase = SearchUseCase(
        searchRepository,
        mapEvents,
        debounceDuration,
        promptDuration,
        searchResultsMessages,
    )
    private val saveHistoryUseCase = SaveHistoryUseCase(searchRepository)

    /**
     * Each entry filters the shared event flow down to one event type and maps those events to
     * state-updating functions, so each use case collects the transformed events separately.
     */
    private val useCases: List<(Flow<SearchResultsEvent>) -> Flow<suspend (SearchResultsUiModel) -> SearchResultsUiModel>> = listOf(
        { events -> searchUseCase.transform(events.filterIsInstance<LoadEvent>()) },
        { events -> saveHistoryUseCase.transform(events.filterIsInstance<SaveHistory>()) },
    )

    override fun transform(events: Flow<SearchResultsEvent>): Flow<SearchResultsUiModel> {
        return events
            .transform()
            .transformUseCases(useCases)
            .transformResults()
    }

    private fun Flow<SearchResultsEvent>.transform() = TransformedEventsFlow(this, this@SearchResultsPresenter)

    private fun Flow<SearchResultsEvent>.transformUseCases(
        useCases: List<(Flow<SearchResultsEvent>) -> Flow<suspend (SearchResultsUiModel) -> SearchResultsUiModel>>,
    ): Flow<suspend (SearchResultsUiModel) -> SearchResultsUiModel> = useCases.map { it(this) }.merge()

    private fun Flow<suspend (SearchResultsUiModel) -> SearchResultsUiModel>.transformResults(): Flow<SearchResultsUiModel> {
        // runningFold emits the initial Loading model first, then one model per reducer, each
        // computed by applying that reducer to the previous model.
        return runningFold(
            initial = SearchResultsUiModel(
                results = LoadingList(emptyList(), LoadingList.State.Loading),
                scrollToTop = Consumable(null),
                showResults = Consumable(null),
                zoomOut = Consumable(null),
                promptMessage = null,
                isInArea = false,
                isOfflineMode = false,
            ),
            operation = { accumulator, value -> value(accumulator) },
        )
    }
}
