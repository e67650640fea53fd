/*
 * Converts each fetch event into reducer functions that update the all-reviews model. For every
 * fetch it first emits a reducer marking loading as pending, then requests the place and, only if
 * that succeeds, a page of its reviews keyed by the same place id. When both succeed, one reducer
 * sets the rating, reviews, next offset and a done state. A network failure at either step becomes
 * NoConnection, and any other failure becomes Unidentified.
 */
package com.syriren.makani.review.presenter

import com.syriren.makani.common.pagination.Page
import com.syriren.makani.common.pagination.PageRequest
import com.syriren.makani.common.pagination.appendPage
import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.domain.FailReason
import com.syriren.makani.domain.LoadingState
import com.syriren.makani.domain.poi.Poi
import com.syriren.makani.domain.poi.PoiRepository
import com.syriren.makani.domain.review.Review
import com.syriren.makani.domain.review.ReviewRepository
import com.syriren.utils.common.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

class LoadPoiUseCase(
    private val poiRepository: PoiRepository,
    private val reviewRepository: ReviewRepository,
) : UseCase<AllReviewsEvent.Fetch, AllReviewsUiModel> {

    /**
     * Each fetch emits exactly two reducers, the pending one and then one outcome, and each takes
     * the current model and returns a copy.
     */
    override fun handle(events: Flow<AllReviewsEvent.Fetch>): Flow<suspend (AllReviewsUiModel) -> AllReviewsUiModel> {
        return events.transform { fetch ->
            emit { it.copy(loadingState = LoadingState.Pending) }
            // Reviews are requested only after the place succeeds, so a failed place call never
            // reaches the reviews repository.
            when (val poiResponse = poiRepository.fetchPoi(fetch.placeId)) {
                is Response.Success<Poi> ->
                    when (val reviewsResponse = reviewRepository.fetchReviews(
                        request = PageRequest(key = fetch.placeId)
                    )) {
                        is Response.Success<Page<Review>> -> {
                            // The fetched values are captured here, while the model itself comes
                            // in as the lambda argument when the reducer runs.
                            val poi = poiResponse.value
                            val reviewsPage = reviewsResponse.value
                            emit {
                                // The model's existing reviews are passed to appendPage with the
                                // new page, and nextOffset comes from that page.
                                it.copy(
                                    rating = poi.rating,
                                    reviews = it.reviews.appendPage(reviewsPage),
                                    nextOffset = reviewsPage.nextOffset,
                                    loadingState = LoadingState.Done
                                )
                            }
                        }

                        is Response.Failure.Network ->
                            emit { it.copy(loadingState = LoadingState.Fail(FailReason.NoConnection)) }

                        else ->
                            emit { it.copy(loadingState = LoadingState.Fail(FailReason.Unidentified)) }
                    }

                is Response.Failure.Network ->
                    emit { it.copy(loadingState = LoadingState.Fail(FailReason.NoConnection)) }

                else ->
                    emit { it.copy(loadingState = LoadingState.Fail(FailReason.Unidentified)) }
            }
        }
    }

}
