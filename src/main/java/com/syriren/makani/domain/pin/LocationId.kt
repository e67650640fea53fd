/*
 * Identifies a pin by its location, comparing and hashing by the coordinate string rather than by
 * the Location object.
 */
package com.syriren.makani.domain.pin

import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.toCoordinateString

class LocationId(val location: Location): PinId {

    /**
     * Computed once, so equals, hashCode and value all agree.
     */
    private val key = location.toCoordinateString()

    override val value: String get() = key

    override fun equals(other: Any?): Boolean {
        return other is LocationId && key == other.key
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

    override fun toString(): String {
        return "LocationId(location=$location)"
    }
}
