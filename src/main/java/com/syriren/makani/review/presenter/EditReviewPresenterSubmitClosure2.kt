/*
 * Supplies the fixed add-review analytics event and takes no input.
 */
package com.syriren.makani.review.presenter

import com.syriren.makani.analytics.AnalyticsEvent

internal object EditReviewPresenterSubmitClosure2 : () -> AnalyticsEvent {
    override fun invoke(): AnalyticsEvent = AnalyticsEvent.AddReviewClick
}
