package com.syriren.makani.network.service.place

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * House dto.
 */
@JsonClass(generateAdapter = true)
data class House(
  @Json(name = "id")
  val id: String,
  @Json(name = "makaniAddress")
  val makaniAddress: String,
  @Json(name = "coordinates")
  val coordinates: Coordinates,
  @Json(name = "city")
  val city: City,
)
