package com.syriren.makani.network.service.place

import com.squareup.moshi.JsonClass

/**
 * Wraps a [Place] as a search result hint.
 *
 * @property place The associated place result.
 */
@JsonClass(generateAdapter = true)
data class PlaceHint(val place: Place) : SearchHint
