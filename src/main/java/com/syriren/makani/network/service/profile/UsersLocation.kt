/*
 * Wraps a single required Coordinates value nested under the coordinates key.
 */
package com.syriren.makani.network.service.profile

import com.syriren.makani.network.service.place.Coordinates
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UsersLocation(
    val coordinates: Coordinates
)
