/*
 * Model update for a rating event: the presenter's rating validator processes the new rating, and
 * its result replaces the model's rating field.
 */
package com.syriren.makani.review.presenter

internal class RatingUpdate(
    private val presenter: EditReviewPresenter,
    private val rating: EditReviewEvent.UpdateRating
) : suspend (EditReviewUiModel) -> EditReviewUiModel {
    override suspend fun invoke(model: EditReviewUiModel): EditReviewUiModel {
        return model.copy(
            rating = presenter.ratingValidator.validate(rating.rating)
        )
    }
}
