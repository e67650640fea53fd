/*
 * Variants of a place change event: new and updated carry a Place, delete carries just a PlaceId,
 * and UnknownEvent holds no data.
 */
package com.syriren.makani.network.service.offline

import com.syriren.makani.network.service.place.Place
import com.squareup.moshi.JsonClass

sealed interface PlaceEvent {
    @JsonClass(generateAdapter = true)
    data class NewPlaceEvent(val payload: Place) : PlaceEvent

    @JsonClass(generateAdapter = true)
    data class UpdatedPlaceEvent(val payload: Place) : PlaceEvent

    @JsonClass(generateAdapter = true)
    data class DeletePlaceEvent(val payload: PlaceId) : PlaceEvent

    object UnknownEvent : PlaceEvent
}
