package com.syriren.makani.store

import com.syriren.makani.domain.pin.LocationId
import com.syriren.makani.domain.pin.PoiId
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import org.threeten.bp.Instant

interface SearchHistoryQueries : Transacter {
    fun selectAll(): Query<SearchHistory>

    fun selectRecent(limit: Long): Query<SearchHistory>

    fun selectLimited(limit: Long): Query<SearchHistory>

    fun insert(
        query: String?,
        poiId: PoiId?,
        locationId: LocationId?,
        searchedAt: Instant
    )

    fun delete(searchHistory: SearchHistory)

    fun deleteAll()
}
