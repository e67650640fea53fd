/*
 * Holds one analytics event: its name, a timestamp and a free-form map of data.
 */
package com.syriren.makani.network.service.analytics

import com.squareup.moshi.JsonClass
import org.threeten.bp.Instant

@JsonClass(generateAdapter = true)
data class AnalyticsEvent(
    val name: String,
    val time: Instant,
    val data: Map<String, Any?>,
)
