/*
 * Location hint whose content is a LocationId made once from the location at construction.
 */
package com.syriren.makani.search

import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.pin.LocationId

data class LocationHint(val location: Location) : SearchItem {
    val locationId = LocationId(location)

    override val content: Any
        get() = locationId
}
