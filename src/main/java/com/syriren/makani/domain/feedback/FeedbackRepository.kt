package com.syriren.makani.domain.feedback

import arrow.core.Either
import okhttp3.HttpUrl

interface FeedbackRepository {
    suspend fun fetchSchema(): Either<FeedbackMessages, FeedbackSchema>

    suspend fun submit(
        url: HttpUrl,
        inputs: List<FeedbackField>,
        systemInfo: Map<FeedbackSchema.SystemInfoType, String>
    ): Either<FeedbackMessages, FeedbackMessages>
}
