/*
 * Holds the body of a favorite-removal call: the target coordinates, an optional place id, and the
 * device and time of the request.
 */
package com.syriren.makani.network.service.favorite

import com.squareup.moshi.JsonClass
import org.threeten.bp.Instant

@JsonClass(generateAdapter = true)
data class RemoveFavoriteRequest(
        val favorite: Favorite,
        val actionMetadata: Metadata
) {
    /**
     * Inside this class, the name Favorite refers to this nested type, not to the top-level
     * Favorite.
     */
    @JsonClass(generateAdapter = true)
    data class Favorite(
            val latitude: Double,
            val longitude: Double,
            val associatedPlaceId: String? = null
    )
    @JsonClass(generateAdapter = true)
    data class Metadata(
            val deviceId: String,
            val requestedAt: Instant
    )
}
