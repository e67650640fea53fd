package com.syriren.makani.network.service.place

import com.squareup.moshi.JsonClass

/**
 * Represents an icon with a URL and multi-mode colors.
 *
 * @property url The URL of the icon.
 * @property colors The multi-mode colors of the icon.
 */
@JsonClass(generateAdapter = true)
data class Icon(
    val url: String,
    val colors: MultiModeColor
)
