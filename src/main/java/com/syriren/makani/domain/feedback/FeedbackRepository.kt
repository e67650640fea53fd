package com.syriren.makani.domain.feedback

import com.syriren.utils.common.Response
import okhttp3.HttpUrl

interface FeedbackRepository {
    /**
     * The feedback form that remote config describes, or null when there is none (no form is shown).
     */
    suspend fun getFeedbackSchema(): FeedbackSchema?

    /**
     * Posts the [fields] and the [systemInfo] to the form's [url].
     */
    suspend fun submit(
        url: HttpUrl,
        fields: List<FeedbackField>,
        systemInfo: Map<FeedbackSchema.SystemInfo, String>
    ): Response<Unit>
}
