/*
 * Retrofit endpoint that POSTs an AnalyticsRequest as the body to a URL chosen by each caller.
 */
package com.syriren.makani.network.service.analytics

import com.syriren.utils.common.Response
import okhttp3.HttpUrl
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface AnalyticsService {
    @POST
    suspend fun postEvents(
        @Url url: HttpUrl,
        @Body analyticsRequest: AnalyticsRequest,
    ): Response<Unit>
}
