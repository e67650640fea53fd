/*
 * Builds a domain Home from a network Place, wrapping its id in HomeId and reusing the Location
 * and City mappers for its coordinates and city.
 */
package com.syriren.makani.infrastructure.mappers

import com.syriren.makani.domain.city.City
import com.syriren.makani.domain.home.Home
import com.syriren.makani.domain.home.HomeId
import com.syriren.makani.domain.map.Location
import com.syriren.makani.network.service.place.Place

fun Home.Companion.toHome(place: Place): Home {

    return Home(
        id = HomeId(place.id),
        makaniAddress = place.makaniAddress,
        location = Location.toLocation(place.coordinates),
        city = City.toCity(place.city)
    )

}
