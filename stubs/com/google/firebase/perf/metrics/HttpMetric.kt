// Stand-in for Firebase Performance's HttpMetric (not served): holds what the app records about one request.
package com.google.firebase.perf.metrics

/**
 * Keeps the request's timing and details only in this object, and stop() sends nothing, unlike
 * Firebase, which uploads the metric.
 */
class HttpMetric internal constructor(val url: String, val httpMethod: String) {
    private var startNanos = 0L

    var durationNanos: Long = 0L
        private set
    var httpResponseCode: Int = 0
        private set
    var responseContentType: String? = null
        private set
    var requestPayloadSize: Long = -1L
        private set
    var responsePayloadSize: Long = -1L
        private set

    fun start() {
        startNanos = System.nanoTime()
    }

    fun stop() {
        durationNanos = System.nanoTime() - startNanos
    }

    fun setHttpResponseCode(responseCode: Int) {
        httpResponseCode = responseCode
    }

    fun setResponseContentType(contentType: String?) {
        responseContentType = contentType
    }

    fun setRequestPayloadSize(bytes: Long) {
        requestPayloadSize = bytes
    }

    fun setResponsePayloadSize(bytes: Long) {
        responsePayloadSize = bytes
    }
}
