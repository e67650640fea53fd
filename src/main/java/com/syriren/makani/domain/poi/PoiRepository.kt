package com.syriren.makani.domain.poi

import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.domain.pin.PoiId
import com.syriren.utils.common.Response
import kotlinx.coroutines.flow.Flow

interface PoiRepository {

    /** The user's home place, from the local database. */
    suspend fun getHome(): Poi?

    /** Nearby places from the server; falls back to the local database. */
    suspend fun findNearbyPois(bounds: Bounds, limit: Long): List<Poi>

    /**
     * getPoi signals no result with null, while fetchPoi wraps its outcome in a Response.
     */
    suspend fun getPoi(id: PoiId): Poi?

    suspend fun fetchPoi(id: PoiId): Response<Poi>

    fun observePoi(id: PoiId): Flow<Poi?>

    fun selectById(id: PoiId): Flow<Poi?>

    /** The user's home place as it changes. */
    fun observePois(): Flow<Poi?>
}
