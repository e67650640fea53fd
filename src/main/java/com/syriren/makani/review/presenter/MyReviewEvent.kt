package com.syriren.makani.review.presenter

import com.syriren.makani.domain.pin.PoiId

internal sealed interface MyReviewEvent {
    data class Fetch(val placeId: PoiId) : MyReviewEvent
    object Delete : MyReviewEvent
}
