/*
 * Model update that sets the loading state to pending and copies every other field unchanged.
 */
package com.syriren.makani.review.presenter

import com.syriren.makani.domain.LoadingState

internal class EditReviewPresenterLoadPlaceClosure2 : suspend (EditReviewUiModel) -> EditReviewUiModel {
    override suspend fun invoke(model: EditReviewUiModel): EditReviewUiModel = model.copy(loadingState = LoadingState.Pending)
}
