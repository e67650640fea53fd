/*
 * Bundles the settings for one route request: profile, waypoints, language, geometry and overview
 * formats, token, base URL and voice units, with voice, banner and step output on by default.
 */
package com.syriren.makani.domain.map

data class RouteOptions(
    val profile: String,
    val coordinates: List<Any>,
    val continueStraight: Boolean,
    val alternatives: Boolean = false,
    val language: String,
    val user: String = "mapbox",
    val voiceInstructions: Boolean = true,
    val bannerInstructions: Boolean = true,
    val roundaboutExits: Boolean = false,
    val geometries: String,
    val overview: String,
    val steps: Boolean = true,
    val accessToken: String,
    val baseUrl: String,
    val voiceUnits: String
)
