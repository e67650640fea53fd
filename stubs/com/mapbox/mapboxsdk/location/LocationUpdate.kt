// Stand-in for the Mapbox Maps SDK's LocationUpdate (added after 9.2.1, which is served; the app calls the later
// API): a location to show, with the intermediate points and animation duration of later SDKs.
package com.mapbox.mapboxsdk.location

import android.location.Location

class LocationUpdate private constructor(
    val location: Location,
    val intermediatePoints: List<Location>,
    val animationDuration: Long?,
) {
    class Builder {
        private var location: Location? = null
        private var intermediatePoints: List<Location> = emptyList()
        private var animationDuration: Long? = null

        fun location(location: Location) = apply { this.location = location }
        fun intermediatePoints(points: List<Location>) = apply { intermediatePoints = points }
        fun animationDuration(duration: Long?) = apply { animationDuration = duration }
        fun build() = LocationUpdate(requireNotNull(location) { "location is required" }, intermediatePoints, animationDuration)
    }
}
