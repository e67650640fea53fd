/*
 * Holds a favorite's name and coordinates, plus an optional Place that defaults to null when the
 * JSON leaves it out.
 */
package com.syriren.makani.network.service.favorite

import com.syriren.makani.network.service.place.Place
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Favorite(
        val name: String,
        val latitude: Double,
        val longitude: Double,
        val associatedPlace: Place? = null
)
