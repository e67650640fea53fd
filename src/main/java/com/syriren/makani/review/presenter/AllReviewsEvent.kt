/*
 * Requests to load a place's reviews, or the next batch of them.
 */
package com.syriren.makani.review.presenter

import com.syriren.makani.domain.pin.PoiId

sealed interface AllReviewsEvent {
  data class Fetch(val placeId: PoiId) : AllReviewsEvent

  data class LoadMore(val placeId: PoiId) : AllReviewsEvent
}
