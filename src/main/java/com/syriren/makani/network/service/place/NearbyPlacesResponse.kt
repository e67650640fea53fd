package com.syriren.makani.network.service.place

import com.squareup.moshi.JsonClass

/**
 * A data class representing a response from a service that returns a list of nearby places.
 *
 * @property places The list of [Place] objects contained in the response.
 */
@JsonClass(generateAdapter = true)
data class NearbyPlacesResponse(
    val places: List<Place>
)
