/*
 * Stores a place's rating by PoiId; the rating is nullable, so it can be set to null.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.Rating
import com.squareup.sqldelight.Transacter

interface RatingQueries : Transacter {
    fun updateRating(rating: Rating?, poiId: PoiId)
}
