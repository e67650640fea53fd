/*
 * Holds one decoded review, with rating as a Double and createdAt as a threeten Instant;
 * description and avatarUrl are optional.
 */
package com.syriren.makani.review.infrastructure.network

import com.squareup.moshi.JsonClass
import org.threeten.bp.Instant

@JsonClass(generateAdapter = true)
data class Review(
    val id: String,
    val rating: Double,
    val description: String?,
    val createdAt: Instant,
    val username: String,
    val avatarUrl: String?,
)
