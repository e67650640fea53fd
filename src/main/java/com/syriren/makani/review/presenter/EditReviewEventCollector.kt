/*
 * Turns each review event into model updates, either by emitting an update function itself or by
 * handing the downstream collector to the presenter.
 */
package com.syriren.makani.review.presenter

import kotlinx.coroutines.flow.FlowCollector

// Maps each incoming event to model updates emitted downstream.
internal class EditReviewEventCollector(
    private val collector: FlowCollector<suspend (EditReviewUiModel) -> EditReviewUiModel>,
    private val presenter: EditReviewPresenter
) : FlowCollector<EditReviewEvent> {

    override suspend fun emit(value: EditReviewEvent) {
        // Rating and description events emit exactly one update each, while fetch and submit pass
        // the collector on so the presenter decides which updates to emit and when.
        when (value) {
            is EditReviewEvent.UpdateRating -> collector.emit(RatingUpdate(presenter, value))
            is EditReviewEvent.Fetch -> presenter.loadPlace(collector, value)
            is EditReviewEvent.SubmitForm -> presenter.submit(collector)
            is EditReviewEvent.UpdateDescription -> collector.emit(DescriptionUpdate(presenter, value))
        }
    }
}
