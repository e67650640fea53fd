package com.syriren.makani.domain.poi

import arrow.core.Either

import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.domain.pin.PoiId

import kotlinx.coroutines.flow.Flow

interface PoiRepository {

    fun observePois(): Flow<Either<DataException, List<Poi>>>

    /**
     * Fetch pois.
     * @return No data right
     */
    suspend fun fetchPois(bounds: Bounds, zoom: Long): Either<DataException, Unit>

    /**
     * Fetch a poi.
     * @return No data right
     */
    suspend fun fetchPoi(id: PoiId): Either<DataException, Unit>

    /**
     * Fetch details of a poi.
     * @return No data right
     */
    suspend fun fetchPoiDetails(id: PoiId): Either<DataException, Unit>

    fun observePoi(id: PoiId): Flow<Either<DataException, Poi?>>

    suspend fun refresh(): Either<DataException, Unit>
}
