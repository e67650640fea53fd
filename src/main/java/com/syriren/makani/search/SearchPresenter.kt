/*
 * Turns the stream of search screen events into a stream of SearchUiModel states. Each event is
 * routed by its type to one of three use cases, and their outputs, which are functions from one
 * model to the next, are merged and applied in turn to an initial model with no items and no
 * loading.
 */
package com.syriren.makani.search

import com.syriren.makani.common.DebounceDuration
import com.syriren.makani.domain.map.MapEvents
import com.syriren.makani.domain.search.SearchRepository
import com.syriren.presentation.Presenter
import com.syriren.utils.common.Consumable
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.runningFold
import org.threeten.bp.Duration

class SearchPresenter @Inject constructor(
    repository: SearchRepository,
    events: MapEvents,
    @DebounceDuration duration: Duration,
    hintFactory: SearchHintFactory
) : Presenter<SearchEvent, SearchUiModel>() {

    private val getHintsUseCase = GetHintsUseCase(repository, events, duration, hintFactory)
    private val saveHistoryUseCase = SaveHistoryUseCase(repository)
    /**
     * Searching also records the chosen hint in history, by casting it to SearchItem and handing
     * it to saveHistoryUseCase.saveHint.
     */
    private val searchUseCase = SearchUseCase(saveHistoryAction = { hint -> saveHistoryUseCase.saveHint(hint as SearchItem) })

    override fun transform(events: Flow<SearchEvent>): Flow<SearchUiModel> {
        // All three use cases read the same upstream flow, and merge runs them concurrently, so
        // updates are applied in the order they are emitted; runningFold emits the initial model
        // first, then one model per update.
        return listOf(
            getHintsUseCase.transform(events.filterIsInstance<SearchEvent.GetHints>()),
            saveHistoryUseCase.transform(events.filterIsInstance<SearchEvent.SaveHistory>()),
            searchUseCase.transform(events.filterIsInstance<SearchEvent.Search>()),
        ).merge()
            .runningFold(
                SearchUiModel(
                    items = emptyList(),
                    isLoading = false,
                    isOfflineMode = false,
                    scrollToTop = Consumable(null),
                    searchAction = Consumable(null)
                )
            ) { model, update -> update(model) }
    }
}
