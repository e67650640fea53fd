/*
 * Model update that records a loading failure by storing the given reason in the loading state and
 * leaving other fields unchanged.
 */
package com.syriren.makani.review.presenter

import com.syriren.makani.domain.FailReason
import com.syriren.makani.domain.LoadingState

internal class EditReviewPresenterLoadPlaceClosure4(private val reason: FailReason) : suspend (EditReviewUiModel) -> EditReviewUiModel {
    override suspend fun invoke(model: EditReviewUiModel): EditReviewUiModel = model.copy(loadingState = LoadingState.Fail(reason))
}
