/*
 * Holds a waypoint's coordinate list, with an optional distance and a name that have declared
 * defaults.
 */
package com.syriren.makani.map.router.internal.model

import com.squareup.moshi.JsonClass

@JsonClass(
        generateAdapter = true
)
data class Waypoint(
        val location: List<Double>,
        val distance: Double? = null,
        val name: String = ""
)
