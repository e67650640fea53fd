/*
 * Builds a model update for a description event: newlines become spaces (for example "a\nb"
 * becomes "a b"), then the presenter's text validator's result replaces the description.
 */
package com.syriren.makani.review.presenter

internal class DescriptionUpdate(
    private val presenter: EditReviewPresenter,
    private val description: EditReviewEvent.UpdateDescription
) : suspend (EditReviewUiModel) -> EditReviewUiModel {
    override suspend fun invoke(model: EditReviewUiModel): EditReviewUiModel {
        return model.copy(
            description = presenter.textValidator.validate(description.description.replace('\n', ' '))
        )
    }
}
