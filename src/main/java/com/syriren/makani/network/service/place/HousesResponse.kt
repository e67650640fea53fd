package com.syriren.makani.network.service.place

import com.squareup.moshi.JsonClass

/**
 * A data class representing a response from a service that returns a list of houses.
 *
 * @property houses The list of [House] objects contained in the response.
 */
@JsonClass(generateAdapter = true)
data class HousesResponse(
    val houses: List<House>
)
