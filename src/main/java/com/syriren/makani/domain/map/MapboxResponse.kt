package com.syriren.makani.domain.map

/**
 * A directions answer in Mapbox format, kept to start the navigation with.
 *
 * @param uuid identifier of the directions request
 * @param value the raw Mapbox directions JSON
 * @param routeOptions the options the route was requested with
 * @param voiceLanguage language of the voice instructions, when the route has them
 */
data class MapboxResponse(
    val uuid: String,
    val value: String,
    val routeOptions: RouteOptions,
    val voiceLanguage: String? = null,
) {
    /** The raw Mapbox directions JSON. */
    val json: String get() = value
}
