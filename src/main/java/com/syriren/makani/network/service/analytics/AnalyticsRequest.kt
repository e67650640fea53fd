/*
 * Wraps a list of analytics events as one request body.
 */
package com.syriren.makani.network.service.analytics

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnalyticsRequest(
    val events: List<AnalyticsEvent>,
)
