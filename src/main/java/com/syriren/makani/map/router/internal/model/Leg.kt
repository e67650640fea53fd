/*
 * Holds a leg's distance, duration, steps and summary, and weight falls back to duration when it
 * is omitted.
 */
package com.syriren.makani.map.router.internal.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class Leg(
    val distance: Double,
    val duration: Double,
    val steps: List<Step>,
    val summary: String,
    val weight: Double = duration
)
