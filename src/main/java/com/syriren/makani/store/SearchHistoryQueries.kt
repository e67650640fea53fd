/*
 * Declares search history operations: insert, update, limited reads, and deletes by pin or for all
 * rows.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.pin.LocationId
import com.syriren.makani.domain.pin.PoiId
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import org.threeten.bp.Instant

interface SearchHistoryQueries : Transacter {
    fun changes(): Query<Long>

    fun update(
        query: String?,
        poiId: PoiId?,
        locationId: LocationId?,
        searchedAt: Instant
    )

    fun selectLimited(limit: Long): Query<SearchHistory>

    /**
     * limit caps how many rows the returned Query yields.
     */
    fun selectRecent(limit: Long): Query<SearchHistory>

    fun insertOrFail(searchHistory: SearchHistory)

    /**
     * Both ids are nullable, so the caller can pass only the one the pin has.
     */
    fun deletePin(poiId: PoiId?, locationId: LocationId?)

    fun deleteAll()
}
