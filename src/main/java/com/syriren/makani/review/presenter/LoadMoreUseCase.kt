/*
 * Turns load-more events into reducer functions that page reviews into the UI model. For each
 * event it reads the model through the supplied lambda, emits a Loading reducer, fetches the page
 * at nextOffset, then emits either an Error reducer or one that appends the page.
 */
package com.syriren.makani.review.presenter

import com.syriren.makani.common.LoadingList
import com.syriren.makani.common.pagination.PageRequest
import com.syriren.makani.common.pagination.appendPage
import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.domain.review.ReviewRepository
import com.syriren.utils.common.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LoadMoreUseCase(
    private val limit: Int,
    private val reviewRepository: ReviewRepository,
    private val currentModel : suspend () -> AllReviewsUiModel
): UseCase<AllReviewsEvent.LoadMore, AllReviewsUiModel> {
    override fun handle(events: Flow<AllReviewsEvent.LoadMore>): Flow<suspend (AllReviewsUiModel) -> AllReviewsUiModel> = flow {
        events.collect{ event ->
            val currentModel = currentModel()
            // Only these two states start a fetch; an event arriving in any other state, such as
            // Loading, is ignored.
            if (currentModel.reviews.state in arrayOf(LoadingList.State.MoreItemsAvailable, LoadingList.State.Error)) {
                emit { it.copy(reviews = it.reviews.copy(state = LoadingList.State.Loading)) }
                // The offset is taken from the model read before the Loading reducer.
                val request = PageRequest(key = event.placeId, offset = currentModel.nextOffset, limit = limit)
                when (val result = reviewRepository.fetchReviews(request)) {
                    is Response.Failure -> {
                        emit { it.copy(reviews = it.reviews.copy(state = LoadingList.State.Error)) }
                    }
                    is Response.Success -> {
                        // The appended reviews and the new offset both come from the same page, so
                        // the next request starts after this one.
                        emit {
                            it.copy(
                                reviews = it.reviews.appendPage(result.value),
                                nextOffset = result.value.nextOffset
                            )
                        }
                    }
                }
            }
        }
    }
}
