package com.syriren.makani.network.service.place

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Dto for category hint.
 */
@JsonClass(generateAdapter = true)
data class CategoryHint(
  @Json(name = "name")
  val name: String,
  @Json(name = "query")
  val query: String,
  @Json(name = "icon")
  val icon: Icon
) : SearchHint
