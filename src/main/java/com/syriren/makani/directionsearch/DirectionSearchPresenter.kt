/*
 * Turns search screen events into a stream of SearchResultsUiModel states by feeding one event
 * flow to three use-case pipelines, merging their emitted update functions and applying them in
 * turn to a single model. A Retry event is turned back into the last LoadEvent, so it repeats that
 * load.
 */
package com.syriren.makani.directionsearch

import com.syriren.makani.common.DebounceDuration
import com.syriren.makani.common.usecase.handle
import com.syriren.makani.domain.map.MapEvents
import com.syriren.makani.domain.poi.PoiRepository
import com.syriren.makani.domain.search.SearchRepository
import com.syriren.presentation.Presenter
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.runningFold
import org.threeten.bp.Duration

class DirectionSearchPresenter @Inject constructor(
    searchRepository: SearchRepository,
    poiRepository: PoiRepository,
    mapEvents: MapEvents,
    @DebounceDuration debounceDuration: Duration
) : Presenter<SearchResultsEvent, SearchResultsUiModel>() {

    private val useCases: List<(Flow<SearchResultsEvent>) -> Flow<suspend (SearchResultsUiModel) -> SearchResultsUiModel>> = run {
        val searchUseCase = SearchUseCase(
            searchRepository = searchRepository,
            poiRepository = poiRepository,
            mapEvents = mapEvents,
            debounceDuration = debounceDuration
        )
        val saveHistoryUseCase = SaveHistoryUseCase(
            repository = searchRepository
        )
        // The retry action sends Retry back into this presenter's own events, and transform maps
        // it to the stored LoadEvent.
        val searchActionUseCase = SearchActionUseCase(
            retryAction = { sendEvents(Retry) }
        )
        listOf(
            { events -> searchUseCase.handle<LoadEvent, SearchResultsUiModel>(events) },
            { events -> saveHistoryUseCase.handle<SaveHistory, SearchResultsUiModel>(events) },
            DirectionSearchPresenterUseCasesClosure3(searchActionUseCase)
        )
    }

    /**
     * Stays null until the first LoadEvent, so a Retry before any load maps to null and mapNotNull
     * drops it.
     */
    private var lastLoadEvent: LoadEvent? = null

    override fun transform(events: Flow<SearchResultsEvent>): Flow<SearchResultsUiModel> {
        val enrichedEventsFlow = events.mapNotNull { event ->
            when (event) {
                is LoadEvent -> event.also { lastLoadEvent = it }
                Retry -> lastLoadEvent
                is SaveHistory -> event
                Search -> event
            }
        }
        // runningFold first emits an empty SearchResultsUiModel, then applies each update, from
        // whichever use case, to the previous result in arrival order.
        return useCases.map { it(enrichedEventsFlow) }
            .merge()
            .runningFold(SearchResultsUiModel(), { model, operation -> operation(model) })
    }
}
