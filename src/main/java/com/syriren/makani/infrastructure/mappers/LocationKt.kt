/*
 * Converts network coordinates into a domain Location, passing latitude first and longitude
 * second.
 */
package com.syriren.makani.infrastructure.mappers

import com.syriren.makani.domain.map.Location
import com.syriren.makani.network.service.place.Coordinates

fun Location.Companion.toLocation(coordinates: Coordinates): Location {
    return Location(coordinates.latitude, coordinates.longitude)
}
