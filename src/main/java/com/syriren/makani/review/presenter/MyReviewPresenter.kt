/*
 * Turns the flow of review events into a flow of UI models for a single review. Each use case gets
 * the same event flow, is typed through handle to one event subtype (Fetch or Delete), and emits
 * functions that rewrite a model. Those functions are merged and applied in turn to a running
 * model. DeleteReviewUseCase reads the current model through models.first(), so it relies on the
 * presenter's shared model flow.
 */
package com.syriren.makani.review.presenter

import com.syriren.authorization.AuthorizationRepository
import com.syriren.makani.common.usecase.handle
import com.syriren.makani.domain.PromptDisplayDuration
import com.syriren.makani.domain.review.InvalidReviewReasons
import com.syriren.makani.domain.review.ReviewRepository
import com.syriren.presentation.Presenter
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.runningFold
import org.threeten.bp.Duration

class MyReviewPresenter @Inject constructor(
        reviewRepository: ReviewRepository,
        authorizationRepository: AuthorizationRepository,
        @PromptDisplayDuration promptDelay: Duration,
        reasons: InvalidReviewReasons
) : Presenter<MyReviewEvent, MyReviewUiModel>() {

    // The delete use case reads the latest model from the presenter's shared model flow
    private val useCases = listOf<(Flow<MyReviewEvent>) -> Flow<suspend (MyReviewUiModel) -> MyReviewUiModel>>(
            { FetchReviewUseCase(reviewRepository, authorizationRepository).handle<MyReviewEvent.Fetch, MyReviewUiModel>(it) },
            { DeleteReviewUseCase(reviewRepository, promptDelay, reasons) { models.first() }.handle<MyReviewEvent.Delete, MyReviewUiModel>(it) }
    )

    /**
     * runningFold emits the default model before any change arrives, so collectors get an empty,
     * idle model at once.
     */
    override fun transform(events: Flow<MyReviewEvent>): Flow<MyReviewUiModel> {
        val useCaseFlows = useCases.map { useCase -> useCase(events) }
        // merge interleaves changes from both use cases in arrival order, so a fetch result and a
        // delete step act on one shared model.
        val useCaseFlow = useCaseFlows.merge()
        // Each emitted change is applied to the previous model, starting from the default one
        return useCaseFlow.runningFold(MyReviewUiModel()) { model, uiChange ->
            uiChange(model)
        }
    }
}
