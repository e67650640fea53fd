/*
 * Describes one directions response as read from JSON: status code, uuid, routes, waypoints and an
 * optional message.
 */
package com.syriren.makani.map.router.internal.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class MapboxDirectionsResponse(
    val code: String,
    val uuid: String,
    val routes: List<Route>,
    val waypoints: List<Waypoint>,

    val message: String?
)
