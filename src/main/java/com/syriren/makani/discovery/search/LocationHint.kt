/*
 * Search list row for a bare map location, carrying the derived location id.
 */
package com.syriren.makani.discovery.search

import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.pin.LocationId

data class LocationHint(val location: Location) : SearchItem {
    val locationId = LocationId(location)
}
