/*
 * Holds the feedback screen's state: schema fields with their typed values, target URL, collected
 * system info, a loading flag and an optional prompt message exposed as the Promptable value.
 */
package com.syriren.makani.feedback

import com.syriren.makani.common.Promptable
import com.syriren.makani.domain.feedback.FeedbackField
import com.syriren.makani.domain.feedback.FeedbackSchema
import okhttp3.HttpUrl

data class FeedbackUiModel(
    val fields: List<FeedbackField>,
    val url: HttpUrl?,
    val systemInfo: Map<FeedbackSchema.SystemInfo, String>,
    val loading: Boolean,
    val promptMessage: String?
) : Promptable<FeedbackUiModel, String> {
    // Sending needs every field of the form filled in
    val allFieldsFilled = fields.none { it.value.isBlank() }
    override val value: String?
        get() = promptMessage

    /**
     * The copy keeps every other property and recomputes allFieldsFilled; passing null clears the
     * prompt.
     */
    override fun withValue(value: String?): FeedbackUiModel = copy(promptMessage = value)
}
