package com.syriren.makani.domain.search

import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.domain.pin.PinId
import com.syriren.utils.common.Response
import kotlinx.coroutines.flow.Flow

interface SearchRepository {
    suspend fun searchPlaces(query: String, bounds: Bounds): Response<List<SearchHint>>
    suspend fun searchAreas(query: String, bounds: Bounds): List<SearchHint>
    suspend fun searchInArea(
        query: String,
        location: Bounds,
        limit: Long,
        preference: SearchMode
    ): Response<SearchResults>

    suspend fun saveHint(hint: SearchHint)
    suspend fun clearHistory()
    suspend fun getRecentHints(): List<SearchHint>

    suspend fun removePin(pinId: PinId)
    fun observeResults(): Flow<List<SearchHint>>
}
