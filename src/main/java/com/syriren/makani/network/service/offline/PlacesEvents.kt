/*
 * A page of place events with a next offset, a hasMore flag, a sync version and a synchronization
 * time.
 */
package com.syriren.makani.network.service.offline

import com.squareup.moshi.JsonClass
import org.threeten.bp.Instant

@JsonClass(generateAdapter = true)
data class PlacesEvents(
    val events: List<PlaceEvent>,
    val hasMore: Boolean,
    val nextOffset: Int,
    val syncVersion: String,
    val synchronizationTime: Instant
)
