/*
 * Contract for analytics sinks. log receives plain events, while trace wraps suspend work only
 * when accepts returns true for that performance event.
 */
package com.syriren.makani.analytics

interface AnalyticsLogger {
    fun accepts(event: PerformanceEvent): Boolean
    fun log(event: AnalyticsEvent)
    suspend fun <T> trace(event: PerformanceEvent, function: suspend () -> T): T

    companion object {
        val placeEventNames = listOf(
            "PlaceDetailsOpened",
            "PlaceNavigatedTo",
            "PlaceShared",
        )
    }
}
