/*
 * Holds the review, an optional prompt message and the loading state. Promptable exposes the
 * prompt message as its value.
 */
package com.syriren.makani.review.presenter

import com.syriren.makani.common.Promptable
import com.syriren.makani.domain.LoadingState
import com.syriren.makani.domain.review.Review

data class MyReviewUiModel(
        val review: Review? = null,
        val promptMessage: String? = null,
        val loadingState: LoadingState = LoadingState.Idle
) : Promptable<MyReviewUiModel, String?> {
    override val value: String?
        get() = promptMessage

    /**
     * copy leaves review and loadingState unchanged.
     */
    override fun withValue(value: String?) = copy(promptMessage = value)
}
