package com.syriren.makani.network.service.place

import com.squareup.moshi.JsonClass

/**
 * Represents a multi-mode color with light and dark variations.
 *
 * @property light The color value in light mode.
 * @property dark The color value in dark mode.
 */
@JsonClass(generateAdapter = true)
data class MultiModeColor(
    val light: String,
    val dark: String,
)
