/*
 * Average rating and count of rates; both required, neither nullable.
 */
package com.syriren.makani.network.service.place

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RatingSummary(
  val averageRating: Double,
  val numberOfRates: Long
)
