/*
 * Holds the tile URL, tile size, zoom range and attribution read from JSON.
 */
package com.syriren.makani.infrastructure.map

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SatelliteMapSource(
    val tileUrl: String,
    val tileSize: Int,
    val minZoom: Float,
    val maxZoom: Float,
    val attribution: String,
)
