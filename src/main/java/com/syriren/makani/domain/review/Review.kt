/*
 * Holds one posted review: its place, a fractional rating, optional text, the creation instant,
 * the author's name and an optional avatar URL.
 */
package com.syriren.makani.domain.review

import com.syriren.makani.domain.pin.PoiId
import okhttp3.HttpUrl
import org.threeten.bp.Instant

data class Review(
    val id: ReviewId,
    val poiId: PoiId,
    val rating: Double,
    val description: String?,
    val createdAt: Instant,
    val username: String,
    val avatarUrl: HttpUrl?
)
