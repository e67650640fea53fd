/*
 * A search hint that refers to a location only by its identifier.
 */
package com.syriren.makani.domain.search

import com.syriren.makani.domain.pin.LocationId

data class LocationHint(val locationId: LocationId) : SearchHint
