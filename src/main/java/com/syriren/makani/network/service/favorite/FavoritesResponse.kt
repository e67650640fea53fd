/*
 * Wraps a required list of Favorite entries under one JSON key.
 */
package com.syriren.makani.network.service.favorite

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FavoritesResponse(
        val favorites: List<Favorite>
)
