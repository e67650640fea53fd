/*
 * Immutable review screen state whose fields all default, so a no-argument call yields the empty
 * model the presenter folds reducers onto.
 */
package com.syriren.makani.review.presenter

import com.syriren.makani.common.LoadingList
import com.syriren.makani.domain.LoadingState
import com.syriren.makani.domain.poi.Rating
import com.syriren.makani.domain.review.Review

data class AllReviewsUiModel(
    val rating: Rating? = null,
    val reviews: LoadingList<Review> = LoadingList(emptyList(), null),
    val nextOffset: Int = 0,
    val loadingState: LoadingState = LoadingState.Idle,
    val showAddReview: Boolean = false
)
