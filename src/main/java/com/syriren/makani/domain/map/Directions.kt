package com.syriren.makani.domain.map

/**
 * Alternative [paths] to the same stops, with the Mapbox answer they come from (none for previews).
 */
data class Directions(
    val paths: List<Path>,
    val mapboxResponse: MapboxResponse? = null,
) {
    /** The Mapbox answer the paths come from. */
    val response: MapboxResponse? get() = mapboxResponse
}
