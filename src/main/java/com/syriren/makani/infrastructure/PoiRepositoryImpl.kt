/*
 * Implements the POI repository over a local PoiStore and the remote PlacesService. Home,
 * single-POI reads and observation come straight from the store. Nearby and single-place fetches
 * go to the network first and save what they convert through the store.
 */
package com.syriren.makani.infrastructure

import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.NewPoi
import com.syriren.makani.domain.poi.Poi
import com.syriren.makani.domain.poi.PoiRepository
import com.syriren.makani.infrastructure.mappers.toPoi
import com.syriren.makani.network.service.place.PlacesService
import com.syriren.makani.store.PoiStore
import com.syriren.network.toResponse
import com.syriren.utils.common.Response
import kotlinx.coroutines.flow.Flow

class PoiRepositoryImpl(
    private val poiStore: PoiStore,
    private val placesService: PlacesService,
) : PoiRepository {

    override suspend fun getHome(): Poi? {
        return poiStore.getUserHome()
    }

    /**
     * The bounds are split into corner coordinates plus zoom for the request. On success, places
     * that NewPoi.toPoi maps to null are dropped, and the list returned by the store's save is the
     * result.
     */
    override suspend fun findNearbyPois(bounds: Bounds, limit: Long): List<Poi> {
        val response = placesService.fetchNearbyPlaces(
            leftTopLatitude = bounds.topLeft.latitude,
            leftTopLongitude = bounds.topLeft.longitude,
            rightBottomLatitude = bounds.bottomRight.latitude,
            rightBottomLongitude = bounds.bottomRight.longitude,
            zoom = bounds.zoom.value,
            limit = limit,
        )

        // Falls back to the stored POIs when the network request fails.
        return when (response) {
            is Response.Success -> poiStore.save(response.value.places.mapNotNull { NewPoi.toPoi(it) })
            is Response.Failure -> poiStore.getInBounds(bounds, limit)
        }
    }

    override suspend fun getPoi(id: PoiId): Poi? {
        return poiStore.get(id)
    }

    /**
     * Network failures are returned unchanged. On success, the converted place passes through
     * toResponse with 422. Only a success there is saved, and the store's saved Poi is returned.
     */
    override suspend fun fetchPoi(id: PoiId): Response<Poi> {
        val response = when (val placeResponse = placesService.fetchPlace(id.value)) {
            is Response.Success -> NewPoi.toPoi(placeResponse.value.place).toResponse(422)
            is Response.Failure -> placeResponse
        }

        return when (response) {
            is Response.Success -> Response.Success(poiStore.save(response.value))
            is Response.Failure -> response
        }
    }

    override fun observePoi(id: PoiId): Flow<Poi?> {
        return poiStore.observePoi(id)
    }

    /**
     * Same store flow as observePoi.
     */
    override fun selectById(id: PoiId): Flow<Poi?> {
        return poiStore.observePoi(id)
    }

    /**
     * Emits the store's user-home flow.
     */
    override fun observePois(): Flow<Poi?> {
        return poiStore.observeUserHome()
    }
}
