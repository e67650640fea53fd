package com.syriren.makani.network.service.place

import com.squareup.moshi.JsonClass

/**
 * Represents opening hours as a start and end time.
 *
 * @property openFrom The time when the place opens.
 * @property openTo The time when the place closes.
 */
@JsonClass(generateAdapter = true)
data class OpeningHours(
    val openFrom: String,
    val openTo: String
)
