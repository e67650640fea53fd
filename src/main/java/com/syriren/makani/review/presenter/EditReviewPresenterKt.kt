/*
 * Converts the UI model into a domain ReviewForm and throws if the place id is null.
 */
package com.syriren.makani.review.presenter

import com.syriren.makani.domain.review.ReviewForm

fun EditReviewUiModel.toReviewForm(): ReviewForm {
    // An empty description is sent as null, not as an empty string.
    return ReviewForm(
        placeId = requireNotNull(placeId),
        rating = rating.value.toInt(),
        description = description.value.takeIf { it.isNotEmpty() }
    )
}
