package com.syriren.makani.map.router.internal

import com.graphhopper.ResponsePath
import com.graphhopper.routing.util.EncodingManager
import com.mapbox.api.directions.v5.models.DirectionsRoute

/**
 * Converts a GraphHopper path into a Mapbox directions route: its distance in meters
 * and its duration as GraphHopper gives it, in milliseconds.
 */
internal class ResponseConverter(private val encodingManager: EncodingManager) {

    fun convert(path: ResponsePath): DirectionsRoute =
        DirectionsRoute.builder()
            .distance(path.distance)
            .duration(path.time.toDouble())
            .build()
}
