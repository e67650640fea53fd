/*
 * Turns a stream of hint queries into functions that update the search screen's model. An empty
 * query goes straight to the default hints, and any other query goes through debounce to a
 * repository search. Each branch yields an inner flow of update lambdas. The branches are merged
 * and passed to flattenLatest. A search first emits a loading update, then one carrying the items
 * and the offline flag, falling back from searchPlaces to searchAreas on failure.
 */
package com.syriren.makani.discovery.search

import android.util.Log
import com.syriren.logger.Logger
import com.syriren.makani.common.DebounceDuration
import com.syriren.makani.common.flattenLatest
import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.MapEvents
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

internal class GetHintsUseCase(
  private val searchRepository: SearchRepository,
  private val mapEvents: MapEvents,
  @DebounceDuration private val debounceDuration: Duration,
  private val searchHintFactory: SearchHintFactory
) : UseCase<SearchEvent.GetHints, SearchUiModel> {

  /**
   * Empty queries show the default hints right away; other queries are searched after the
   * debounce duration. Only the latest query's hints are kept.
   */
  override fun transform(events: Flow<SearchEvent.GetHints>): Flow<suspend (SearchUiModel) -> SearchUiModel> {
    val defaultHints = events
      .filter { it.query.isEmpty() }
      .map { showDefaultHints() }
    // Debounce runs on all events, empties included, so an empty query typed within the window
    // replaces a pending non-empty one, and that search never starts.
    val debounced = events.debounce(debounceDuration.toMillis())
    val searchResults = debounced
      .filter { it.query.isNotEmpty() }
      .map { hints -> search(hints) }
    return listOf(defaultHints, searchResults).merge().flattenLatest()
  }

  private fun showDefaultHints(): Flow<suspend (SearchUiModel) -> SearchUiModel> {
    return flow {
      // Built on each collection, so history is read anew every time an empty query arrives; the
      // header always comes first.
      val defaultItems = listOf(searchHintFactory.createHeader()) + searchHintFactory.history
      emit { model ->
        model.copy(
          isLoading = false,
          items = defaultItems,
          isOfflineMode = false,
          scrollToTop = Consumable(Unit)
        )
      }
    }
  }

  private fun search(
    hints: SearchEvent.GetHints
  ): Flow<suspend (SearchUiModel) -> SearchUiModel> {
    return flow {
      // Show the loading state while the hints are being fetched.
      emit { model -> model.copy(isLoading = true) }
      // Suspends until the fetch and any fallback finish, so the loading update above stays in
      // place until then.
      val (searchHints, isOfflineMode) = getSearchHints(hints)
      emit { model ->
        val location = mapEvents.state.first()
        val searchItems = searchHints.toSearchItems(location)
        // A query that Location.parse accepts puts its LocationHint first and gets no factory
        // item; any other query gets the factory's item for the raw text appended after the
        // results.
        val coordinate = Location.parse(hints.query)?.let(::LocationHint)
        val items = if (coordinate != null) {
          listOf(coordinate) + searchItems
        } else {
          searchItems + searchHintFactory.createItem(hints.query)
        }
        model.copy(
          items = items,
          isLoading = false,
          isOfflineMode = isOfflineMode,
          scrollToTop = Consumable(Unit)
        )
      }
    }
  }

  private data class SearchHints(val hints: List<SearchHint>, val isOfflineMode: Boolean)

  /**
   * Fetches the hints online; on failure falls back to the offline hints.
   */
  private suspend fun getSearchHints(hints: SearchEvent.GetHints): SearchHints {
    return coroutineScope {
      // NonCancellable detaches the request from this scope, so cancelling the collector stops the
      // await but not the repository call.
      val responseDeferred = async(NonCancellable) {
        searchRepository.searchPlaces(hints.query, hints.mapBounds)
      }
      val searchResponse = responseDeferred.await()
      when (searchResponse) {
        is Response.Success -> {
          SearchHints(searchResponse.value, isOfflineMode = false)
        }
        is Response.Failure -> {
          // The check skips building the message string when debug logging is off.
          if (Logger.isLoggable(Log.DEBUG, null)) {
            Logger.log(Log.DEBUG, null, null, "Failed to fetch search hints for event $hints. Response: $searchResponse.")
          }
          // The fallback result is used as is, with no failure check, and is flagged as offline
          // for the model.
          SearchHints(
            searchRepository.searchAreas(hints.query, hints.mapBounds),
            isOfflineMode = true
          )
        }
      }
    }
  }

}
