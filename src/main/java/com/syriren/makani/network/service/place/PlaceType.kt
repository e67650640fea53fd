/*
 * Category record whose four properties are non-null, so the JSON must supply each one.
 */
package com.syriren.makani.network.service.place

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaceType(
  val code: String,
  val name: String,
  val colors: MultiModeColor,
  val icon: String
)
