/*
 * Suspending block for one picked hint. A place or location hint is upserted as a row that holds
 * only its POI or location id and the current time. A category hint instead runs its own closure
 * inside store.transaction.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.search.CategoryHint
import com.syriren.makani.domain.search.LocationHint
import com.syriren.makani.domain.search.PlaceHint
import com.syriren.makani.domain.search.SearchHint
import com.syriren.makani.store.util.upsertSearchHistory
import kotlinx.coroutines.CoroutineScope
import org.threeten.bp.Instant

// Records a chosen search hint in the search history; a category hint is stored with it.
internal class SearchHistoryStoreSaveHistoryClosure2(
  private val hint: SearchHint,
  private val store: SearchHistoryStore
) : suspend (CoroutineScope) -> Unit {
  /**
   * The time comes from store.clock, so a fixed clock gives a fixed searchedAt. The scope argument
   * is not used.
   */
  override suspend fun invoke(scope: CoroutineScope) {
    // A hint of any other type matches no branch and saves nothing.
    when (hint) {
      is PlaceHint -> store.searchHistoryQueries.upsertSearchHistory(
        SearchHistory(query = null, poiId = hint.poi.id, locationId = null, searchedAt = Instant.now(store.clock))
      )
      is LocationHint -> store.searchHistoryQueries.upsertSearchHistory(
        SearchHistory(query = null, poiId = null, locationId = hint.locationId, searchedAt = Instant.now(store.clock))
      )
      is CategoryHint -> store.transaction(body = SearchHistoryStoreSaveCategoryHintClosure(store, hint))
    }
  }
}
