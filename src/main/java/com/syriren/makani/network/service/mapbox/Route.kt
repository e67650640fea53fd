/*
 * Holds one decoded route; intersections flattens every leg's steps into one ordered list of
 * intersection locations.
 */
package com.syriren.makani.network.service.mapbox

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Route(
    val geometry: String,
    val distance: Double,
    val duration: Double,
    val legs: List<Leg>,
    val voiceLocale: String? = null
) {
    val intersections = legs.flatMap { it.steps }.flatMap { it.intersections }.map { it.location }
}
