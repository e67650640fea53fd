/*
 * Turns search-query events into reducer lambdas over SearchUiModel. The UI applies each lambda to
 * its current state. Empty queries at once give the default hints: fixed factory hints plus recent
 * history. Non-empty queries are debounced and run an online place search, which falls back to an
 * offline area search when it fails. Both streams are merged and passed through flattenLatest.
 * Domain hints become UI items, and the current map location from MapEvents supplies the distances
 * to places.
 */
package com.syriren.makani.search

import android.util.Log
import com.syriren.logger.Logger
import com.syriren.makani.common.DebounceDuration
import com.syriren.makani.common.distanceTo
import com.syriren.makani.common.flattenLatest
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.MapEvents
import com.syriren.makani.domain.search.CategoryHint
import com.syriren.makani.domain.search.PlaceHint
import com.syriren.makani.domain.search.SearchHint
import com.syriren.makani.domain.search.SearchRepository
import com.syriren.utils.common.Consumable
import com.syriren.utils.common.Response
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import org.threeten.bp.Duration
import com.syriren.makani.domain.search.LocationHint as DomainLocationHint

class GetHintsUseCase(
    private val repository: SearchRepository,
    private val mapEvents: MapEvents,
    @DebounceDuration private val debounceDuration: Duration,
    private val hintFactory: SearchHintFactory
) : SearchEventUseCase<SearchEvent.GetHints> {
    /**
     * Carries the hits together with whether they came from the offline fallback, so search can
     * set both UI fields from one destructuring.
     */
    data class SearchHints(val hints: List<SearchHint>, val isOfflineMode: Boolean)

    override fun transform(events: Flow<SearchEvent.GetHints>): Flow<suspend (SearchUiModel) -> SearchUiModel> {
        // Empty queries show the default hints right away, others are searched after the debounce.
        return listOf(
            events.filter { it.query.isEmpty() }.map {
                showDefaultHints()
            },
            events.debounce(debounceDuration.toMillis()).filter { it.query.isNotEmpty() }.map { search(it) }
        ).merge().flattenLatest()
    }

    /**
     * The header and factory hints always come first; the location header and history are added
     * only when history is non-empty, so an empty history never leaves a lone section header.
     */
    internal suspend fun buildDefaultHints(): List<SearchItem> {
        val history = repository.getRecentHints().mapToSearchItems()
        val hints = listOf(hintFactory.header) + hintFactory.hints
        return when {
            history.isEmpty() -> hints
            else -> hints + hintFactory.locationHeader + history
        }
    }

    /**
     * Emits two reducers in order: the first turns on loading, and the second replaces the items,
     * turns loading off, records offline mode and sets a fresh scrollToTop.
     */
    private fun search(hints: SearchEvent.GetHints) = flow<suspend (SearchUiModel) -> SearchUiModel> {
        emit { it.copy(isLoading = true) }

        val (searchHints, isOfflineMode) = coroutineScope {
            // NonCancellable as the context detaches the request from this scope's job, so
            // cancelling the flow abandons the await without cancelling the request itself.
            val deferreds = async(NonCancellable) {
                repository.searchPlaces(hints.query, hints.mapBounds)
            }

            when (val result = deferreds.await()) {
                is Response.Failure -> {
                    if (Logger.isLoggable(Log.INFO, null)) {
                        Logger.log(Log.INFO, null, null, "Failed to fetch search hints for event $hints. Response: $result.")
                    }
                    // Fall back to the offline search
                    SearchHints(repository.searchAreas(hints.query, hints.mapBounds), true)
                }
                is Response.Success -> SearchHints(result.value, false)
            }
        }

        emit {
            val items = searchHints.mapToSearchItems()
            // A query that parses as a Location puts its LocationHint first; any other query gets
            // a factory hint for the raw text appended after the results.
            val results = when (val location = Location.parse(hints.query)?.let(::LocationHint)) {
                null -> items
                    .plus(hintFactory.createHint(hints.query))
                else -> listOf(location) + items
            }

            it.copy(
                items = results,
                isLoading = false,
                isOfflineMode = isOfflineMode,
                scrollToTop = Consumable(Unit)
            )
        }
    }

    private suspend fun List<SearchHint>.mapToSearchItems(): List<SearchItem> {
        // One map-state snapshot serves every hint; a null location leaves each PoiHint distance
        // null.
        val location = mapEvents.state.first()
        return map {
            when (it) {
                is PlaceHint -> PoiHint(it.poi, location?.distanceTo(it.poi))
                is CategoryHint -> CategoryQueryHint(it.name, it.query, it.icon)
                is DomainLocationHint -> LocationHint(it.locationId.location)
            }
        }
    }
}
