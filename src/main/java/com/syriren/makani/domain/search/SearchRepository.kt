package com.syriren.makani.domain.search

import arrow.core.Either
import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.pin.PinId
import com.syriren.makani.domain.poi.Poi
import com.syriren.utils.common.Response
import kotlinx.coroutines.flow.Flow

interface SearchRepository {
    /** Search hints from the server. */
    suspend fun searchPlaces(query: String, bounds: Bounds): Response<List<SearchHint>>
    /** Search hints from the local database. */
    suspend fun searchAreas(query: String, bounds: Bounds): List<SearchHint>
    /**
     * limit is a Long, and searchMode picks between standard and in-area search.
     */
    suspend fun searchInArea(
        query: String,
        bounds: Bounds,
        limit: Long,
        searchMode: SearchMode
    ): Response<SearchResults>

    suspend fun saveHint(hint: SearchHint)
    /** The recently chosen places and locations. */
    suspend fun clearHistory(): List<Either<Poi, Location>>
    suspend fun getRecentHints(): List<SearchHint>

    /** Keeps the pin in the search history. */
    suspend fun removePin(pinId: PinId)
    /**
     * Can emit null as well as lists, so collectors must handle null.
     */
    fun observeResults(): Flow<List<SearchHint>?>
}
