/*
 * Search result envelope holding the matched places as a required list.
 */
package com.syriren.makani.network.service.place

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchResponse(
  val places: List<Place>
)
