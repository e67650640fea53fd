/*
 * Turns fetch events into update functions for the review screen's model, rerun whenever a fetch
 * arrives or the login state changes. When logged out it clears the review. When logged in it
 * first marks loading as pending, then loads the latest review for the event's place and emits
 * either that review with a done state or a failure state.
 */
package com.syriren.makani.review.presenter

import com.syriren.authorization.AuthorizationRepository
import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.domain.FailReason
import com.syriren.makani.domain.LoadingState
import com.syriren.makani.domain.review.ReviewRepository
import com.syriren.makani.review.presenter.MyReviewEvent.Fetch
import com.syriren.utils.common.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform

class FetchReviewUseCase(
  val reviewRepository: ReviewRepository,
  val authorizationRepository: AuthorizationRepository
) : UseCase<Fetch, MyReviewUiModel> {
  /**
   * No update is emitted until both flows have produced a value, and a later login change repeats
   * the request for the latest place.
   */
  override fun transform(events: Flow<Fetch>): Flow<suspend MyReviewUiModel.() -> MyReviewUiModel> =
      events.combineTransform(authorizationRepository.isUserLoggedInChanges()) { fetch, isLoggedIn ->
        if (!isLoggedIn) {
          emit { copy(review = null, loadingState = LoadingState.Idle) }
        } else {
          emit { copy(loadingState = LoadingState.Pending) }
          // Network failures map to NoConnection and HTTP failures to Unidentified.
          when (val review = reviewRepository.fetchLatestReview(fetch.placeId)) {
            is Response.Success ->
                emit { (copy(review = review.value.orNull(), loadingState = LoadingState.Done)) }
            is Response.Failure.Network -> failure(FailReason.NoConnection)
            is Response.Failure.Http -> failure(FailReason.Unidentified)
          }
        }
      }

  /**
   * Each failure drops any earlier review and records the reason in the loading state.
   */
  private suspend fun FlowCollector<suspend MyReviewUiModel.() -> MyReviewUiModel>.failure(
    reason: FailReason
  ) = emit { copy(review = null, loadingState = LoadingState.Fail(reason)) }
}
