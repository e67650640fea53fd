/*
 * Events for the user's own review: fetch by place, or delete.
 */
package com.syriren.makani.review.presenter

import com.syriren.makani.domain.pin.PoiId

sealed interface MyReviewEvent {
    data class Fetch(val placeId: PoiId) : MyReviewEvent
    object Delete : MyReviewEvent
}
