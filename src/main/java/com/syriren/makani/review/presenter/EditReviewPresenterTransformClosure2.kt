package com.syriren.makani.review.presenter

// Applies an emitted update to the current model.
internal class EditReviewPresenterTransformClosure2 : suspend (
    EditReviewUiModel,
    suspend (EditReviewUiModel) -> EditReviewUiModel
) -> EditReviewUiModel {

    /**
     * The update alone decides the next model; nothing is checked or merged here.
     */
    override suspend fun invoke(
        model: EditReviewUiModel,
        function: suspend (EditReviewUiModel) -> EditReviewUiModel
    ): EditReviewUiModel = function(model)
}
