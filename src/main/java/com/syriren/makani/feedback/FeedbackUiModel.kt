package com.syriren.makani.feedback

import com.syriren.makani.common.Promptable
import com.syriren.makani.domain.feedback.FeedbackField
import okhttp3.HttpUrl

data class FeedbackUiModel(
    val fields: List<FeedbackField>,
    val url: HttpUrl?,
    val systemInfo: Map<String, String>,
    val isLoading: Boolean,
    val promptMessage: String?
) : Promptable<FeedbackUiModel, String> {
    val allFieldsEmpty = fields.all { it.value.isBlank() }
    override val value: String?
        get() = promptMessage

    override fun withValue(value: String?): FeedbackUiModel = copy(promptMessage = value)
}
