/*
 * Records each network call as a Firebase Performance HTTP metric. The metric starts before the
 * request proceeds, takes the response code, content type and payload sizes, and stops in finally,
 * so a call that throws still ends it.
 */
package com.syriren.makani.analytics

import com.google.firebase.perf.FirebasePerformance
import com.syriren.makani.network.service.NetworkInterceptor
import okhttp3.Interceptor
import okhttp3.Response

class PerformanceMonitoringInterceptor : NetworkInterceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The metric's URL leaves out the query; the request itself is sent unchanged
        val url = request.url.newBuilder().query(null).build().toString()
        val httpMetric = FirebasePerformance.getInstance().newHttpMetric(url, request.method)
        httpMetric.start()
        try {
            val response = chain.proceed(request)
            with(httpMetric) {
                setHttpResponseCode(response.code)
                setResponseContentType(response.header("Content-Type"))
                // contentLength returns -1 when the size is unknown, so negative lengths are
                // skipped instead of reported.
                request.body?.contentLength()?.takeIf { it >= 0 }?.let { setRequestPayloadSize(it) }
                response.body?.contentLength()?.takeIf { it >= 0 }?.let { setResponsePayloadSize(it) }
            }
            return response
        } finally {
            httpMetric.stop()
        }
    }
}
