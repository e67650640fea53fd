/*
 * Holds one proposal entry as read from JSON: an id, its status and an optional place that may be
 * null.
 */
package com.syriren.makani.network.service.profile

import com.syriren.makani.network.service.place.Place
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProposalResponse(
    val id: String,
    val status: ProposalStatus,
    val place: Place?
)
