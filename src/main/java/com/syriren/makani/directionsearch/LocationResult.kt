/*
 * Result entry wrapping a location. Its key is a LocationId built once from that location.
 */
package com.syriren.makani.directionsearch

import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.pin.LocationId

data class LocationResult(val location: Location) : DirectionSearchResult {
  val locationId = LocationId(location)
  override val key: Any get() = locationId
}
