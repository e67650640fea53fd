/*
 * Closed set of review-editing events: fetching by PoiId, changing rating or description, and
 * submitting the form.
 */
package com.syriren.makani.review.presenter

import com.syriren.makani.domain.pin.PoiId

sealed interface EditReviewEvent {
    class Fetch(val id: PoiId) : EditReviewEvent
    class UpdateRating(val rating: Int) : EditReviewEvent
    class UpdateDescription(val description: String) : EditReviewEvent
    object SubmitForm : EditReviewEvent
}
