package com.syriren.makani.domain.search

import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.domain.pin.LocationId
import com.syriren.makani.domain.pin.PinId
import com.syriren.makani.domain.poi.Poi
import kotlinx.coroutines.flow.Flow

interface SearchRepository {
    suspend fun searchPlaces(query: String, bounds: Bounds): Result<List<Poi>>
    suspend fun searchAreas(query: String, bounds: Bounds): Result<List<LocationId>>
    suspend fun searchInArea(
        query: String,
        bounds: Bounds,
        ttlMs: Long,
        searchMode: SearchMode
    ): Result<Pair<List<Poi>?, List<LocationId>?>>

    suspend fun saveHint(hint: SearchHint): Result<Unit>
    suspend fun clearHistory(): Result<Unit>
    suspend fun getRecentHints(): Result<List<SearchHint>>

    suspend fun removePin(pinId: PinId): Result<Unit>
    fun observeResults(): Flow<SearchResults>
}
