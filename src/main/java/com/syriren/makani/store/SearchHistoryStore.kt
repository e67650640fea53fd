/*
 * Reads and writes the search history tables through SQLDelight query objects, running work on the
 * injected dispatcher. historyChanges maps each recent history row to a PlaceHint, CategoryHint or
 * LocationHint by looking up the poi view or category hint table. getPinHistory turns limited
 * history rows into pois or locations. Saving and clearing go through closure objects passed to
 * withContext, while removePin deletes inline. The query objects and clock are internal so those
 * closures can use them.
 */
package com.syriren.makani.store

import arrow.core.Either
import arrow.core.Either.Left
import arrow.core.Either.Right
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.pin.LocationId
import com.syriren.makani.domain.pin.PinId
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.Poi
import com.syriren.makani.domain.search.HintIcon
import com.syriren.makani.domain.search.LocationHint
import com.syriren.makani.domain.search.PlaceHint
import com.syriren.makani.domain.search.SearchHint
import com.syriren.makani.store.util.create
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.threeten.bp.Clock

class SearchHistoryStore @Inject constructor(
  database: MakaniDatabase,
  private val dispatcher: CoroutineDispatcher,
  internal val clock: Clock
) : Transacter by database {
  internal val poiViewQueries = database.poiViewQueries
  internal val searchHistoryQueries = database.searchHistoryQueries
  internal val categoryHintQueries = database.categoryHintQueries

  /**
   * A new flow is built on each access and re-emits whenever the recent query's result changes.
   * Fields are tested in the order poiId, query, locationId, so the first non-null one decides the
   * hint. A row with none of them fails the flow with IllegalStateException. The nested lookups
   * use executeAsOne, which throws if the referenced row is absent.
   */
  val historyChanges: Flow<List<SearchHint>> get() =
    searchHistoryQueries.selectRecent(/* limit = */ 5).asFlow().mapToList(dispatcher)
      .map { historyList ->
        historyList.map { history ->
          when  {
            history.poiId != null -> PlaceHint(
              poiViewQueries.selectById(history.poiId, Poi.Companion::create).executeAsOne()
            )

            history.query != null -> categoryHintQueries
                .selectByQuery(history.query).executeAsOne()
                .let {
                  com.syriren.makani.domain.search.CategoryHint(
                    name = it.name,
                    query = it.query,
                    icon = when {
                      // An icon is built only when both url and color are present; either one null
                      // gives no icon.
                      it.url != null && it.color != null ->
                        HintIcon(it.url, it.color)
                      else -> null
                    }
                  )
                }

            history.locationId != null -> LocationHint(history.locationId)
            else -> error("Corrupted search history")
          }
        }
      }

  suspend fun getPinHistory(): List<Either<Poi, Location>> = withContext(dispatcher) {
    val history = searchHistoryQueries.selectLimited(limit = 5).executeAsList()
    // One IN query fetches all referenced pois, keyed by id for the per-row lookup below.
    val pois = poiViewQueries.selectIn(history.mapNotNull(SearchHistory::poiId), Poi.Companion::create)
      .executeAsList()
      .associateBy { poi -> poi.id }
    // History order is kept: a resolved poi wins as Left, otherwise the row's location as Right. A
    // row whose poi is missing and whose locationId is null is dropped.
    history.mapNotNull { item ->
      return@mapNotNull pois[item.poiId]?.let(::Left) ?: item.locationId?.location?.let(::Right)
    }
  }

  suspend fun saveHistory(pinId: PinId) {
    withContext(dispatcher, SearchHistoryStoreSaveHistoryClosure4(pinId, this))
  }

  suspend fun saveSearchHint(hint: SearchHint) {
    withContext(dispatcher, SearchHistoryStoreSaveHistoryClosure2(hint, this))
  }

  suspend fun removePin(pinId: PinId) {
    withContext(dispatcher) {
      // The safe casts pass a PoiId only as poiId and a LocationId only as locationId, leaving the
      // other argument null.
      searchHistoryQueries.deletePin(poiId = pinId as? PoiId, locationId = pinId as? LocationId)
    }
  }

  suspend fun clearHistory() {
    withContext(dispatcher, SearchHistoryStoreClearClosure2(this))
  }
}
