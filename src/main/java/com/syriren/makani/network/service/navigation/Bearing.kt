/*
 * Wraps one bearing value; Moshi serializes it through the generated BearingJsonAdapter.
 */
package com.syriren.makani.network.service.navigation

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Bearing(
    val value: Double
)
