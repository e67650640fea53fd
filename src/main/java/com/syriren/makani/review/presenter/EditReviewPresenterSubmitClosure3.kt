/*
 * Maps a review to the edit-review analytics event; the review is ignored, so every input yields
 * the same event.
 */
package com.syriren.makani.review.presenter

import com.syriren.makani.analytics.AnalyticsEvent
import com.syriren.makani.domain.review.Review

internal object EditReviewPresenterSubmitClosure3 : (Review) -> AnalyticsEvent {
    override fun invoke(review: Review): AnalyticsEvent = AnalyticsEvent.EditReviewClick
}
