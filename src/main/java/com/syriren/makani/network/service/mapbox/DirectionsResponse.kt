/*
 * Holds a directions reply with required, non-null code, routes and uuid values.
 */
package com.syriren.makani.network.service.mapbox

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DirectionsResponse(
    val code: String,
    val routes: List<Route>,
    val uuid: String,
)
