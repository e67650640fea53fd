/*
 * Drives a screen for adding or editing a review of a place by turning incoming events into
 * state-update functions on EditReviewUiModel. Loading fetches the place and then its latest
 * review. Whether that review exists decides if the analytics and the submit request take the add
 * path or the edit path. Submitting reads a model snapshot and stops unless the model is valid. It
 * then sends either a new review or an update, emitting a loading change followed by a result
 * state. Each step emits reducer lambdas through a FlowCollector rather than whole models, and
 * transform folds them in the order they arrive.
 */
package com.syriren.makani.review.presenter

import com.syriren.logger.Logger
import com.syriren.makani.analytics.Analytics
import com.syriren.makani.analytics.AnalyticsEvent
import com.syriren.makani.common.emitWithPrompt
import com.syriren.makani.common.validation.Validated
import com.syriren.makani.domain.FailReason
import com.syriren.makani.domain.LoadingState
import com.syriren.makani.domain.PromptDisplayDuration
import com.syriren.makani.domain.poi.PoiRepository
import com.syriren.makani.domain.review.InvalidReviewReasons
import com.syriren.makani.domain.review.Review
import com.syriren.makani.domain.review.ReviewRepository
import com.syriren.makani.review.presenter.internal.ReviewFormValidator
import com.syriren.presentation.Presenter
import com.syriren.utils.common.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.runningFold
import org.threeten.bp.Duration
import javax.inject.Inject
import kotlin.math.roundToInt

class EditReviewPresenter @Inject constructor(
    formValidator: ReviewFormValidator,
    private val reviewRepository: ReviewRepository,
    private val poiRepository: PoiRepository,
    private val reasons: InvalidReviewReasons,
    @PromptDisplayDuration
    private val promptDuration: Duration
) : Presenter<EditReviewEvent, EditReviewUiModel>() {

    // Events are turned into state reducers, which are folded onto the current model.
    override fun transform(events: Flow<EditReviewEvent>): Flow<EditReviewUiModel> =
        flow(EditReviewPresenterTransformInlinedTransformClosure(events, this))
            .runningFold(initial = EditReviewUiModel(), EditReviewPresenterTransformClosure2())

    /**
     * Both validators are taken from the form validator once, at construction, and exposed to code
     * in this module.
     */
    internal val textValidator = formValidator.descriptionValidator
    internal val ratingValidator = formValidator.ratingValidator


    /**
     * The model read below is a single snapshot, so edits made while the request runs do not
     * change what is sent or which path is taken.
     */
    internal suspend fun submit(emitter: FlowCollector<suspend (EditReviewUiModel) -> EditReviewUiModel>) {
        val model = models.first()
        // An invalid form produces no analytics, no emission and no request.
        if (!model.valid) return

        logReviewEvent(
            previousReview = model.previousReview,
            onAdd = EditReviewPresenterSubmitClosure2,
            onEdit = EditReviewPresenterSubmitClosure3
        )

        emitter.emit(EditReviewPresenterSubmitClosure4())
        // A null previousReview means there is no review yet, so a new one is submitted; otherwise
        // the existing review is updated with the form contents.
        val response = if (model.previousReview == null)
            reviewRepository.submitReview(model.toReviewForm()) else
            reviewRepository.updateReview(model.previousReview, model.toReviewForm())

        when (response) {
            is Response.Success -> {
                logReviewEvent(
                    previousReview = model.previousReview,
                    onAdd = {
                        AnalyticsEvent.AddReviewSuccess(
                            rating = model.rating.value.toInt(),
                            hasDescription = model.description.value.isNotBlank()
                        )
                    },
                    onEdit = {status ->
                        AnalyticsEvent.EditReviewSuccess(
                            fromRating = status.rating.roundToInt(),
                            toRating = model.rating.value.toInt(),
                            hasDescription = model.description.value.isNotBlank()
                        )
                    }
                )

                // Success leaves the form contents unchanged and only marks loading as Done.
                emitter.emit {
                    it.copy(loadingState = LoadingState.Done)
                }

            }
            is Response.Failure -> {

                logReviewEvent(
                    previousReview = model.previousReview,
                    onAdd = { AnalyticsEvent.AddReviewFail },
                    onEdit = { AnalyticsEvent.EditReviewFail }
                )

                val message = when (response) {
                    is Response.Failure.Http -> reasons.ratingError()
                    is Response.Failure.Network -> reasons.usernameError()
                }
                // Loading returns to Idle so the form can be submitted again, and the chosen
                // message is set as promptMessage through emitWithPrompt with promptDuration.
                emitter.emitWithPrompt(promptDuration) { prevState ->
                    prevState.copy(loadingState = LoadingState.Idle, promptMessage = message)
                }
            }
        }
    }

    /**
     * The place is fetched first, and its latest review is fetched only if that succeeds; either
     * failure short-circuits into one failure result, so the screen is never filled with a place
     * whose review lookup failed.
     */
    internal suspend fun loadPlace(
        emitter: FlowCollector<suspend (EditReviewUiModel) -> EditReviewUiModel>,
        loadPlace: EditReviewEvent.Fetch
    ) {
        emitter.emit(EditReviewPresenterLoadPlaceClosure2())
        val result = poiRepository.fetchPoi(loadPlace.id)

        val text = when (result) {
            is Response.Success -> {
                val place = result.value
                // orNull turns an absent review into null, which later marks the screen as adding
                // rather than editing.
                when (val res = reviewRepository.fetchLatestReview(loadPlace.id)) {
                    is Response.Success -> Response.Success(place to res.value.orNull())
                    is Response.Failure -> res
                }
            }
            is Response.Failure -> result
        }

        when (text) {
            is Response.Success -> {
                val (place, previousReview) = text.value

                logReviewEvent(
                    previousReview = previousReview,
                    onAdd = { AnalyticsEvent.OpenAddReviewScreen },
                    onEdit = { AnalyticsEvent.OpenEditReviewScreen }
                )

                // Description and rating from the previous review overwrite the form only when
                // present; otherwise the current values are kept. For example, a stored rating of
                // 4.6 becomes Valid(5).
                emitter.emit { prevState ->
                    prevState.copy(
                        placeId = loadPlace.id,
                        placeName = place.name,
                        description = previousReview?.description?.let { Validated.Valid(it) } ?: prevState.description,
                        rating = previousReview?.rating?.roundToInt()?.let { Validated.Valid(it) } ?: prevState.rating,
                        loadingState = LoadingState.Idle,
                        previousReview = previousReview
                    )
                }
            }
            is Response.Failure -> {
                Analytics.log(AnalyticsEvent.OpenReviewScreenFailed)
                Logger.e("Failed to load review")
                // Only a network failure is reported as NoConnection; any other failure from
                // either fetch maps to Unidentified.
                val reason = if (text is Response.Failure.Network) FailReason.NoConnection else FailReason.Unidentified
                emitter.emit(EditReviewPresenterLoadPlaceClosure4(reason))
            }
        }
    }

    /**
     * Picks the event builder by whether a previous review exists, so only the chosen lambda is
     * invoked and onEdit always receives a non-null review.
     */
    private fun logReviewEvent(
        previousReview: Review?,
        onAdd: () -> AnalyticsEvent,
        onEdit: (Review) -> AnalyticsEvent
    ) {
        if (previousReview == null)
            Analytics.log(onAdd())
        else
            Analytics.log(onEdit(previousReview))
    }


}
