/*
 * Turns review-screen events into UI models: three use cases each map the event flow to reducer
 * functions, and the merged reducers are folded in arrival order onto one model built from
 * defaults.
 */
package com.syriren.makani.review.presenter

import com.syriren.authorization.AuthorizationRepository
import com.syriren.makani.common.usecase.handle
import com.syriren.makani.domain.poi.PoiRepository
import com.syriren.makani.domain.review.ReviewRepository
import com.syriren.presentation.Presenter
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.runningFold

class AllReviewsPresenter @Inject constructor(
    reviewRepository: ReviewRepository,
    poiRepository: PoiRepository,
    authorizationRepository: AuthorizationRepository,
) : Presenter<AllReviewsEvent, AllReviewsUiModel>() {

    private val useCases = run {
        val loadPoi = LoadPoiUseCase(poiRepository, reviewRepository)
        // The lambda returns the first value of the presenter's models flow, letting the use case
        // read a model when it needs one.
        val loadMore = LoadMoreUseCase(10, reviewRepository) {
            models.first()
        }
        val toggleAddReview = ToggleAddReviewUseCase(authorizationRepository, reviewRepository)
        listOf<(Flow<AllReviewsEvent>) -> Flow<suspend (AllReviewsUiModel) -> AllReviewsUiModel>>(
            { loadPoi.handle<AllReviewsEvent.Fetch, AllReviewsUiModel>(it) },
            { loadMore.handle<AllReviewsEvent.LoadMore, AllReviewsUiModel>(it) },
            { toggleAddReview.handle<AllReviewsEvent.Fetch, AllReviewsUiModel>(it) }
        )
    }

    override fun transform(events: Flow<AllReviewsEvent>): Flow<AllReviewsUiModel> {
        // Each use case gets the same event flow.
        val flows = useCases.map { it(events) }
        // runningFold emits this default model before any reducer arrives, so collectors get a
        // starting state at once.
        val model = AllReviewsUiModel()
        // Each use case emits a reducer that is applied to the latest model
        return flows.merge().runningFold(model) { current, reduce -> reduce(current) }
    }
}
