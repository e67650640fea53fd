/*
 * Contract for tracking analytics events and flushing them; both calls suspend.
 */
package com.syriren.makani.domain

import com.syriren.makani.analytics.AnalyticsEvent

interface AnalyticsRepository {
    suspend fun flush()
    suspend fun track(event: AnalyticsEvent)
}
