/*
 * Carries a review being written: the place, a whole-number rating and optional text.
 */
package com.syriren.makani.domain.review

import com.syriren.makani.domain.pin.PoiId

data class ReviewForm(
    val placeId: PoiId,
    val rating: Int,
    val description: String?,
)
