/*
 * Preview parameter provider for edit-review UI models that supplies none: values is an empty
 * sequence and count is zero.
 */
package com.syriren.makani.reviews

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.syriren.makani.review.presenter.EditReviewUiModel

class ReviewProvider : PreviewParameterProvider<EditReviewUiModel> {
    override val values: Sequence<EditReviewUiModel>
        get() = emptySequence()

    override val count: Int
        get() = 0
}
