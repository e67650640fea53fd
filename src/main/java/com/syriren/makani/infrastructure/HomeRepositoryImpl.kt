/*
 * Implements HomeRepository by combining network calls with the local profile store. Nearby homes
 * come from PlacesService and are mapped into domain Home objects. The two other operations call
 * ProfileService and clear the stored home only after the server reports success.
 */
package com.syriren.makani.infrastructure

import com.syriren.makani.domain.city.City
import com.syriren.makani.domain.home.Home
import com.syriren.makani.domain.home.HomeId
import com.syriren.makani.domain.home.HomeRepository
import com.syriren.makani.domain.map.Location
import com.syriren.makani.infrastructure.mappers.toCity
import com.syriren.makani.infrastructure.mappers.toLocation
import com.syriren.makani.network.service.place.PlacesService
import com.syriren.makani.network.service.profile.ProfileService
import com.syriren.makani.store.ProfileStore
import com.syriren.utils.common.Response

class HomeRepositoryImpl(
    private val placesService: PlacesService,
    private val profileService: ProfileService,
    private val profileStore: ProfileStore
) : HomeRepository {
    /**
     * Converts each house in the returned payload into a Home. The id is wrapped in HomeId, and
     * the coordinates and city go through the mapper extensions.
     */
    override suspend fun fetchHomeNear(location: Location): Response<List<Home>> =
        placesService.fetchHouses(location.latitude, location.longitude).map { dto ->
            dto.houses.map { house ->
                Home(
                    id = HomeId(house.id),
                    makaniAddress = house.makaniAddress,
                    location = Location.toLocation(house.coordinates),
                    city = City.toCity(house.city)
                )
            }
        }

    override suspend fun fetchHomeById(id: String): Response<Unit> {
        val deleteParkingResponse = profileService.deleteAddressProposal(id)

        // The local home is cleared only on success, so a failed request leaves the stored profile
        // unchanged and returns the failure value as it came.
        return if (deleteParkingResponse is Response.Success) {
            profileStore.clearHome()
            Response.Success(Unit)
        } else {
            deleteParkingResponse // Propagate the failure
        }
    }

    override suspend fun fetchHomes(): Response<Unit> {
        val deleteParkingResponse = profileService.deleteHome()

        return if (deleteParkingResponse is Response.Success) {
            profileStore.clearHome()
            Response.Success(Unit)
        } else {
            deleteParkingResponse // Propagate the failure
        }

    }
}
