/*
 * Turns a flow of load events into a flow of reducer functions, each mapping the current results
 * UI model to a new one. Events are debounced, and one search-mode reference is handed to both the
 * per-event hook and the latest-only transform. The loader methods below build the new model from
 * fetched POIs and attach to each its distance from the map's current location.
 */
package com.syriren.makani.searchresults

import com.syriren.makani.common.LoadingList
import com.syriren.makani.common.distanceTo
import com.syriren.makani.common.toLoadingList
import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.MapEvents
import com.syriren.makani.domain.poi.Poi
import com.syriren.makani.domain.search.SearchMode
import com.syriren.makani.domain.search.SearchRepository
import com.syriren.makani.domain.search.SearchResultsMessages
import com.syriren.utils.common.Consumable
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import org.threeten.bp.Duration

internal class SearchUseCase(
    val repository: SearchRepository,
    val mapEvents: MapEvents,
    val debounceDuration: Duration,
    val promptDuration: Duration,
    val messages: SearchResultsMessages
) : UseCase<LoadEvent, SearchResultsUiModel> {

    /**
     * transformLatest cancels the transform still running for an older event once a newer event
     * arrives, so only the latest search delivers results; buffer(0) makes the upstream suspend
     * until the collector takes each reducer.
     */
    override fun transform(events: Flow<LoadEvent>): Flow<suspend (SearchResultsUiModel) -> SearchResultsUiModel> {
        // Search mode shared between the event hook and the latest search
        val searchMode = AtomicReference<SearchMode?>(SearchMode.Standard)
        return events.debounce(debounceDuration.toMillis())
            .onEach(SearchUseCaseTransformClosure(searchMode))
            .transformLatest(SearchUseCaseTransformInlinedFlatMapLatestClosure(this, searchMode))
            .buffer(0)
    }

    suspend fun loadNewStandardResults(
        currentState: SearchResultsUiModel,
        items: List<Poi>?,
        loadEvent: LoadEvent.InitialResults
    ): SearchResultsUiModel {
        // A full page means more items may exist: with requestType 20, 20 items gives
        // MoreItemsAvailable while 7 items gives a null state; a null list means the fetch failed
        // and gives Error.
        val listState = when {
            items == null -> LoadingList.State.Error
            items.isEmpty() -> LoadingList.State.Empty
            items.size >= loadEvent.requestType -> LoadingList.State.MoreItemsAvailable
            else -> null
        }
        val placeResults = if (items == null) emptyList() else addDistance(
            items
        )
        // showResults carries Unit only for a non-empty list, and zoomOut is always set here,
        // unlike in the in-area loader.
        return currentState.copy(
            results = placeResults.toLoadingList(listState),
            scrollToTop = Consumable(Unit),
            showResults =
            Consumable(if (!(items == null || items.isEmpty())) Unit else null),
            zoomOut = Consumable(Unit),
            promptMessage = null,
            isInArea = false
        )
    }

    suspend fun addDistance(items: List<Poi>): List<PlaceResult> {
        // Only the first value the map state gives is read; when it is null, every result gets a
        // null distance.
        val current: Location? = mapEvents.state.first()
        val location = current?.let { Location(it.latitude, it.longitude) }
        return items.map { poi -> PlaceResult(poi, location?.distanceTo(poi.location)) }
    }

    suspend fun loadNewResultsInArea(
        currentState: SearchResultsUiModel,
        items: List<Poi>?,
        loadEvent: LoadEvent.InitialResults
    ): SearchResultsUiModel {
        // On a failed in-area fetch the previous items and list state are kept and the prompt
        // message is shown, rather than clearing the list.
        val listState = when {
            items == null -> currentState.results.state
            items.isEmpty() -> LoadingList.State.Empty
            items.size >= loadEvent.requestType -> LoadingList.State.MoreItemsAvailable
            else -> null
        }
        val placeResults = if (items == null) currentState.results.items else addDistance(items)
        return currentState.copy(
            results = placeResults.toLoadingList(listState),
            scrollToTop = Consumable(Unit),
            showResults =
            Consumable(if (!(items == null || items.isEmpty())) Unit else null),
            zoomOut = Consumable(null),
            promptMessage = if (items == null) messages.getMessage() else null,
            isInArea = false
        )
    }

    internal suspend fun loadMoreResults(
        currentState: SearchResultsUiModel,
        moreItems: List<Poi>?
    ): SearchResultsUiModel {
        // Only PlaceResult entries are kept, so any other items in the list are dropped before
        // their POIs are taken.
        val placeResults = ArrayList<PlaceResult>()
        for (item in currentState.results.items) {
            if (item is PlaceResult) {
                placeResults.add(item)
            }
        }
        val existingPois = placeResults.map { it.poiDetails }

        // moreItems replaces the list as a whole; when it is null the existing POIs are kept with
        // their distances recomputed, and the state becomes Error.
        val items = moreItems ?: existingPois
        val listState = if (moreItems == null) LoadingList.State.Error else null
        return currentState.copy(results = addDistance(items).toLoadingList(listState), isInArea = false)
    }
}
