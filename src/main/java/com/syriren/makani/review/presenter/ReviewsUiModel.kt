/*
 * Holds a list of reviews with its loading state; the defaults give an empty, idle model.
 */
package com.syriren.makani.review.presenter

import com.syriren.makani.domain.LoadingState
import com.syriren.makani.domain.review.Review

data class ReviewsUiModel(
        val reviews: List<Review> = emptyList(),
        val loadingState: LoadingState = LoadingState.Idle
)
