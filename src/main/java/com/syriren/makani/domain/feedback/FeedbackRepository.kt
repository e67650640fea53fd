/*
 * Loads the feedback form schema, which may be absent, then submits filled fields and system
 * details to a given URL.
 */
package com.syriren.makani.domain.feedback

import com.syriren.utils.common.Response
import okhttp3.HttpUrl

interface FeedbackRepository {
    /**
     * A null result means no schema is available.
     */
    suspend fun fetchSchema(): FeedbackSchema?

    suspend fun submit(
        url: HttpUrl,
        inputs: List<FeedbackField>,
        systemInfo: Map<FeedbackSchema.SystemInfo, String>
    ): Response<Unit>
}
