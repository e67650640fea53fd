/*
 * Holds one page of place reviews, plus hasMore and nextOffset for requesting the next page.
 */
package com.syriren.makani.review.infrastructure.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewsResponse(
    val reviews: List<Review>,
    val hasMore: Boolean,
    val nextOffset: Int,
)
