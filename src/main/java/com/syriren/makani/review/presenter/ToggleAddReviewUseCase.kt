/*
 * Maps fetch events and login-state changes to reducers that set whether the add-review option
 * shows on the all-reviews model; signed-out users always get it hidden, with no review fetch.
 */
package com.syriren.makani.review.presenter

import com.syriren.authorization.AuthorizationRepository
import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.domain.review.ReviewRepository
import com.syriren.utils.common.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class ToggleAddReviewUseCase internal constructor(
    val authorizationRepository: AuthorizationRepository,
    val reviewRepository: ReviewRepository
) :
    UseCase<AllReviewsEvent.Fetch, AllReviewsUiModel> {

    override fun handle(events: Flow<AllReviewsEvent.Fetch>): Flow<suspend (AllReviewsUiModel) -> AllReviewsUiModel> {

        val eventsFlow = events
        val isLoggedInFlow = authorizationRepository.isUserLoggedInChanges()

        // Nothing is emitted until both flows have emitted once; after that, each new event or
        // login change pairs with the other's latest value.
        return combine<AllReviewsEvent.Fetch, Boolean, suspend (AllReviewsUiModel) -> AllReviewsUiModel>(
            eventsFlow,
            isLoggedInFlow
        ) { event, isLoggedIn ->
            if (isLoggedIn) {
                // The latest review is fetched before the reducer is emitted
                val hasAnswer = reviewRepository.fetchLatestReview(event.placeId)

                return@combine {
                    // True only for a Success whose value is empty; a failure or a null value
                    // yields false.
                    it.copy(
                        showAddReview = (hasAnswer as? Response.Success)?.value?.isEmpty() == true,
                    )
                }
            } else {
                return@combine { it.copy(showAddReview = false) }
            }
        }
    }
}
