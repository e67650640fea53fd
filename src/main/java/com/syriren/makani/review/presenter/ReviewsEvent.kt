/*
 * An event that carries only the PoiId of one place.
 */
package com.syriren.makani.review.presenter

import com.syriren.makani.domain.pin.PoiId

data class ReviewsEvent(val placeId: PoiId)
