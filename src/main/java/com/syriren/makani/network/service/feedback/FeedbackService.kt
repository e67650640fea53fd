/*
 * Declares a Retrofit call that posts form-encoded fields to a URL chosen per call and returns a
 * Response with no body.
 */
package com.syriren.makani.network.service.feedback

import com.syriren.utils.common.Response
import okhttp3.HttpUrl
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface FeedbackService {

    @POST
    @FormUrlEncoded
    @Headers("No-Authorization: true", "Skip-Host-Interception: true")
    suspend fun submitFeedback(
        @Url url: HttpUrl,
        @FieldMap fields: Map<String, String>,
    ): Response<Unit>
}
