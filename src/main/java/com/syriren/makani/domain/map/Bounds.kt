package com.syriren.makani.domain.map

import io.mehow.ruler.Distance

/**
 * The visible area of the map and its zoom.
 */
data class Bounds(
    val topLeft: Location,
    val bottomRight: Location,
    val zoom: Zoom,
) {

    /** The middle of the area. */
    val center: Location get() = center()

    /** The middle of the area. */
    fun center(): Location = Location(
        latitude = (topLeft.latitude + bottomRight.latitude) / 2,
        longitude = (topLeft.longitude + bottomRight.longitude) / 2,
    )

    /**
     * Whether both corners of [other] are within [tolerance] of this area's corners.
     */
    fun isWithinTolerance(other: Bounds, tolerance: Distance): Boolean =
        topLeft.distanceTo(other.topLeft) <= tolerance &&
            bottomRight.distanceTo(other.bottomRight) <= tolerance
}
