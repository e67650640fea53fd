package com.syriren.makani.network.service.place

import com.squareup.moshi.JsonClass

/**
 * Wraps a single [Place] in a response.
 *
 * @property place The wrapped place.
 */
@JsonClass(generateAdapter = true)
data class PlaceResponse(
    val place: Place,
)
