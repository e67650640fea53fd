/*
 * Lists the performance events that FirebaseAnalyticsLogger accepts for tracing, and it rejects
 * any other event.
 */
package com.syriren.makani.analytics

internal val traceEvents = listOf(
        PerformanceEvent.DownloadOfflineMode,
        PerformanceEvent.GenerateRoute,
        PerformanceEvent.GenerateOfflineSearchHints,
        PerformanceEvent.GenerateOfflineSearchResults)
