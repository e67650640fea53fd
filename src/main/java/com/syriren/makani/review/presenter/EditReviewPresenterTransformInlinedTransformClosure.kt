/*
 * Flow body that routes every event from the given event flow through an EditReviewEventCollector,
 * which emits model updates into the supplied collector. It suspends until the event flow
 * completes.
 */
package com.syriren.makani.review.presenter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EditReviewPresenterTransformInlinedTransformClosure(
    private val flow: Flow<EditReviewEvent>,
    private val presenter: EditReviewPresenter
) : suspend (FlowCollector<suspend (EditReviewUiModel) -> EditReviewUiModel>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<suspend (EditReviewUiModel) -> EditReviewUiModel>) {
        flow.collect(EditReviewEventCollector(collector, presenter))
    }
}
