/*
 * Holds one route of a directions response; when the JSON has no weight_name, RouteJsonAdapter
 * leaves weightName at its default "routability".
 */
package com.syriren.makani.map.router.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class Route(
    val geometry: String,
    val legs: List<Leg>,
    val duration: Double,
    val distance: Double,
    val weight: Double,
    val voiceLocale: String?,
    @Json(name = "weight_name") val weightName: String = "routability",
)
