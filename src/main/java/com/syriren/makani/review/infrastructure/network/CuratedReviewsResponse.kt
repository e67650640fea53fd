/*
 * Wraps the list of curated reviews returned for a place.
 */
package com.syriren.makani.review.infrastructure.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CuratedReviewsResponse(
    val curatedReviews: List<Review>,
)
