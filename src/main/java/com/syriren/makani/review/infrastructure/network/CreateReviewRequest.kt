/*
 * Holds the request body for creating a review; description may be null.
 */
package com.syriren.makani.review.infrastructure.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateReviewRequest(
    val placeId: String,
    val rating: Int,
    val description: String?,
)
