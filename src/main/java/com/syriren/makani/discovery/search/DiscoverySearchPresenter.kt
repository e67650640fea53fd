/*
 * Splits the search events among four use cases, merges their outputs, which are functions from
 * model to model, and folds them onto an initial SearchUiModel. Each emission is therefore the
 * complete current state. The search use case records history by running the save-history use case
 * on its own one-event flow.
 */
package com.syriren.makani.discovery.search

import com.syriren.makani.common.DebounceDuration
import com.syriren.makani.domain.map.MapEvents
import com.syriren.makani.domain.search.SearchRepository
import com.syriren.presentation.Presenter
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.runningFold
import org.threeten.bp.Duration

class DiscoverySearchPresenter @Inject constructor(
    searchRepository: SearchRepository,
    mapEvents: MapEvents,
    @DebounceDuration debounceDuration: Duration,
    searchHintFactory: SearchHintFactory
) : Presenter<SearchEvent, SearchUiModel>() {

    private val getHintsUseCase = GetHintsUseCase(searchRepository, mapEvents, debounceDuration, searchHintFactory)
    private val getHistoryUseCase = GetHistoryUseCase(searchRepository, mapEvents, searchHintFactory)
    private val saveHistoryUseCase = SaveHistoryUseCase(searchRepository)
    /**
     * The save runs by collecting a one-element flow to completion, inside the search handler's
     * coroutine and apart from SaveHistory events that arrive through transform.
     */
    private val searchUseCase = SearchUseCase(saveHistoryAction = { hint ->
        saveHistoryUseCase.transform(flowOf(SearchEvent.SaveHistory(hint))).collect()
    })

    override fun transform(events: Flow<SearchEvent>): Flow<SearchUiModel> {
        // Only the history use case receives the unfiltered events, so it sees every event type.
        // runningFold emits the initial SearchUiModel first, then applies each merged update to
        // the previous result in the order the updates arrive.
        return listOf(
            getHintsUseCase.transform(events.filterIsInstance<SearchEvent.GetHints>()),
            getHistoryUseCase.transform(events),
            saveHistoryUseCase.transform(events.filterIsInstance<SearchEvent.SaveHistory>()),
            searchUseCase.handle(events.filterIsInstance<SearchEvent.Search>()),
        ).merge()
            .runningFold(SearchUiModel()) { model, update -> update(model) }
    }
}
