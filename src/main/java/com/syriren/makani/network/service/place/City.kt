package com.syriren.makani.network.service.place

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * City dto.
 */
@JsonClass(generateAdapter = true)
data class City(

  /*
   * The city id.
   * */
  @Json(name = "id")
  val id: String,


  /*
   * The city name.
   * */
  @Json(name = "name")
  val name: String,

  /*
   * The city name in English.
   * */
  @Json(name = "englishName")
  val englishName: String,


  @Json(name = "code")
  val code: String,
)
