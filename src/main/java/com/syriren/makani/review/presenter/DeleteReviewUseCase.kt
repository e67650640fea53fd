/*
 * Turns each delete event into a reducer over MyReviewUiModel: it reads the current model, passes
 * its review to reviewRepository.saveReview, and maps the response to a state change or a prompt
 * message.
 */
package com.syriren.makani.review.presenter

import com.syriren.makani.common.emitWithPrompt
import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.domain.review.InvalidReviewReasons
import com.syriren.makani.domain.review.ReviewRepository
import com.syriren.utils.common.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform
import org.threeten.bp.Duration

class DeleteReviewUseCase(
    val reviewRepository: ReviewRepository,
    val promptDelay: Duration,
    val reasons: InvalidReviewReasons,
    val currentModel: suspend () -> MyReviewUiModel
) : UseCase<MyReviewEvent.Delete, MyReviewUiModel> {
    override fun handle(events: Flow<MyReviewEvent.Delete>): Flow<suspend (MyReviewUiModel) -> MyReviewUiModel> = events.transform<MyReviewEvent.Delete, suspend (MyReviewUiModel) -> MyReviewUiModel> {
        // With no review in the current model, the event is dropped and nothing is emitted.
        val review = currentModel().review ?: return@transform
        val response = reviewRepository.saveReview(review)
        // Responses that match none of these branches emit nothing.
        when {
            response is Response.Success -> emit { copy(review = null) }
            // Both failure branches hand promptDelay to emitWithPrompt, with a copy that sets
            // promptMessage from reasons.
            response is Response.Failure.Http -> emitWithPrompt(promptDelay) { model: MyReviewUiModel -> model.copy(promptMessage = reasons.ratingError()) }
            response is Response.Failure.Network -> emitWithPrompt(promptDelay) { model: MyReviewUiModel -> model.copy(promptMessage = reasons.usernameError()) }
        }
    }
}
