/*
 * Carries a maneuver's location, type, instruction and optional modifier, and both bearings
 * default to 0 when left out.
 */
package com.syriren.makani.map.router.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class Maneuver(
    val location: List<Double>,
    val modifier: String?,
    val type: String,
    val instruction: String,
    @Json(name = "bearing_before") val bearingBefore: Int = 0,
    @Json(name = "bearing_after") val bearingAfter: Int = 0
)
