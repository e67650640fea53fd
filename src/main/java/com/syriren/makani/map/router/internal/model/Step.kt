/*
 * Describes one step of a route leg with its maneuver, geometry, intersections and voice and
 * banner instructions. If exits and destinations are not given they are null, drivingSide is
 * "right", and weight takes the step's own distance value.
 */
package com.syriren.makani.map.router.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class Step(
    val maneuver: Maneuver,

    val distance: Double,
    val duration: Double,

    val geometry: String,
    val name: String,

    val intersections: List<Intersection>,
    val voiceInstructions: List<VoiceInstruction>,
    val bannerInstructions: List<BannerInstruction>,

    val mode: String,

    val exits: String? = null,
    val destinations: String? = null,

    @Json(name = "driving_side") val drivingSide: String = "right",

    val weight: Double = distance,
)
