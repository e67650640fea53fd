/*
 * Body of a directions request: start, ordered intermediate stops, destination, locale, motion
 * type and an optional bearing.
 */
package com.syriren.makani.network.service.navigation

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DirectionsRequest(
    val from: Location,
    val middleStops: List<Location>,
    val to: Location,
    val locale: String,
    val motionType: String,
    val bearing: Bearing?
)
