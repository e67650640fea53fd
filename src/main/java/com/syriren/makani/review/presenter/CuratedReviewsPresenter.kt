/*
 * Turns place events into a stream of review screen states. Each event watches its poi and
 * refetches the review summary whenever the poi's info changes, emitting reducer lambdas that are
 * folded over a default ReviewsUiModel. flatMapLatest cancels the previous place's watch, and any
 * fetch still running, when a new event arrives.
 */
package com.syriren.makani.review.presenter

import com.syriren.makani.domain.FailReason
import com.syriren.makani.domain.LoadingState
import com.syriren.makani.domain.poi.Poi
import com.syriren.makani.domain.poi.PoiRepository
import com.syriren.makani.domain.poi.toPoiInfo
import com.syriren.makani.domain.review.ReviewRepository
import com.syriren.presentation.Presenter
import com.syriren.utils.common.Response
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.runningFold

public class CuratedReviewsPresenter @Inject constructor(
    private val reviewRepository: ReviewRepository,
    private val poiRepository: PoiRepository
) : Presenter<ReviewsEvent, ReviewsUiModel>() {

    /**
     * runningFold first emits the default model, then applies each reducer to the latest model, so
     * state builds on the previous one.
     */
    override fun transform(events: Flow<ReviewsEvent>): Flow<ReviewsUiModel> =
        events.flatMapLatest { placeId ->
            flow {
                // Reload the reviews each time the poi's pin changes
                val poi = poiRepository.observePoi(placeId.placeId)
                    .distinctUntilChangedBy { poi: Poi? -> poi?.toPoiInfo() }
                // Collection is sequential, so a new poi emission is handled only after the
                // current fetch finishes.
                poi.collect {
                    this.loadReviews(placeId)
                }
            }
        }.runningFold(ReviewsUiModel()) { model, reducer -> model.reducer() }

    private suspend fun FlowCollector<suspend ReviewsUiModel.() -> ReviewsUiModel>.loadReviews(event: ReviewsEvent) {
        // Using copy keeps the previous reviews visible while loading.
        emit { copy(loadingState = LoadingState.Pending) }
        val response = reviewRepository.fetchReviewSummary(event.placeId)
        if (response is Response.Success) {
            emit {
                copy(
                    reviews = response.data,
                    loadingState = LoadingState.Done
                )
            }
        } else {
            // Only network failures map to NoConnection; any other non-success response becomes
            // Unidentified.
            val errorState = when (response) {
                is Response.Failure.Network -> LoadingState.Fail(FailReason.NoConnection)
                else -> LoadingState.Fail(FailReason.Unidentified)
            }
            // Reviews are cleared so stale results are not shown beside the error.
            emit {
                copy(
                    reviews = emptyList(),
                    loadingState = errorState
                )
            }
        }
    }

}
