/*
 * A point given as latitude and longitude; both are required when parsed.
 */
package com.syriren.makani.network.service.navigation

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Location(
    val latitude: Double,
    val longitude: Double
)
