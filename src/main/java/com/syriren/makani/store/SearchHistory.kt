/*
 * Holds one search history entry. A text query, a place id and a location id are each optional,
 * and every entry has a searchedAt time.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.pin.LocationId
import com.syriren.makani.domain.pin.PoiId
import com.squareup.sqldelight.ColumnAdapter
import org.threeten.bp.Instant

data class SearchHistory(
    val query: String?,
    val poiId: PoiId?,
    val locationId: LocationId?,
    val searchedAt: Instant
) {
    /**
     * trimMargin strips everything up to each leading '|', so the printed lines start flush with
     * the bracket.
     */
    override fun toString(): String = """
  |SearchHistory [
  |  query: $query
  |  poiId: $poiId
  |  locationId: $locationId
  |  searchedAt: $searchedAt
  |]
  """.trimMargin()

    /**
     * Holds the column adapters that turn the id and time values to and from stored strings.
     */
    class Adapter(
        val poiIdAdapter: ColumnAdapter<PoiId, String>,
        val locationIdAdapter: ColumnAdapter<LocationId, String>,
        val searchedAtAdapter: ColumnAdapter<Instant, String>
    )
}
