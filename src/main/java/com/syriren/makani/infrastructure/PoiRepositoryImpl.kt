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

    override suspend fun getStoredPois(): List<Poi> {
        return poiStore.getUserHome()
    }

    override suspend fun getNearbyPois(bounds: Bounds, radius: Long): List<Poi> {
        val response = placesService.fetchNearbyPlaces(
            topLeftLat = bounds.topLeft.latitude,
            topLeftLon = bounds.topLeft.longitude,
            bottomRightLat = bounds.bottomRight.latitude,
            bottomRightLon = bounds.bottomRight.longitude,
            zoomLevel = bounds.zoom.value,
            searchRadius = radius,
        )

        // Falls back to the stored POIs when the network request fails.
        return when (response) {
            is Response.Success -> poiStore.savePois(response.value.places.mapNotNull { NewPoi.toPoi(it) })
            is Response.Failure -> poiStore.getPoisInBounds(bounds, radius)
        }
    }

    override suspend fun findPoi(id: PoiId): Poi? {
        return poiStore.getPoi(id)
    }

    override suspend fun fetchPoi(id: PoiId): Response<Poi> {
        val response = when (val placeResponse = placesService.fetchPlace(id.value)) {
            is Response.Success -> NewPoi.toPoi(placeResponse.value.place).toResponse(422)
            is Response.Failure -> placeResponse
        }

        return when (response) {
            is Response.Success -> Response.Success(poiStore.savePoi(response.value))
            is Response.Failure -> response
        }
    }

    override fun observePoi(id: PoiId): Flow<Poi?> {
        return poiStore.observePoi(id)
    }

    override fun observePois(): Flow<List<Poi>> {
        return poiStore.observeUserHome()
    }
}
