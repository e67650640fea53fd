package com.syriren.makani.network.service.place

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Coordinates dto.
 */
@JsonClass(generateAdapter = true)
data class Coordinates(
  @Json(name = "latitude")
  val latitude: Double,
  @Json(name = "longitude")
  val longitude: Double
)
