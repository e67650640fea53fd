/*
 * Suspending block that upserts a search-history row for an opened pin, stamped with the store
 * clock's current time.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.pin.LocationId
import com.syriren.makani.domain.pin.PinId
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.store.util.upsertSearchHistory
import kotlinx.coroutines.CoroutineScope
import org.threeten.bp.Instant

// Records an opened place or location in the search history.
internal class SearchHistoryStoreSaveHistoryClosure4(
  private val pinId: PinId,
  private val store: SearchHistoryStore
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // The as? casts fill only the column that matches the pin's type and leave the other null. A
    // PinId that is neither type gives a row with both columns null.
    store.searchHistoryQueries.upsertSearchHistory(
      SearchHistory(
        query = null,
        poiId = pinId as? PoiId,
        locationId = pinId as? LocationId,
        searchedAt = Instant.now(store.clock)
      )
    )
  }
}
