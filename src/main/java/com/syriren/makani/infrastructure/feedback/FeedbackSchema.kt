/*
 * Holds the feedback schema exactly as it appears in the remote-config JSON, with input and
 * system-info types kept as raw strings; FeedbackRepositoryImpl validates these and converts them
 * to the domain schema.
 */
package com.syriren.makani.infrastructure.feedback

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedbackSchema(
    val url: String,
    val inputs: List<Input>,
    val systemInfo: List<SystemInfo>,
) {

    @JsonClass(generateAdapter = true)
    data class Input(
        val id: String,
        val englishTitle: String,
        val arabicTitle: String,
        val englishHint: String,
        val arabicHint: String,
        val type: String,
    )

    @JsonClass(generateAdapter = true)
    data class SystemInfo(
        val id: String,
        val type: String,
    )
}
