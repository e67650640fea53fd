/*
 * Nearby map contract: it draws PinMapModel values and exposes flows of map bounds,
 * point-of-interest clicks and long-click locations.
 */
package com.syriren.makani.map.interactors

import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.pin.PoiId
import kotlinx.coroutines.flow.Flow

interface NearbyInteractor : MapInteractor<PinMapModel> {

    suspend fun mapBounds(): Flow<Bounds>

    suspend fun onPoiClicks(): Flow<PoiId>
    suspend fun onMapLongClicks(): Flow<Location>

}
