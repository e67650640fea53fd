package com.syriren.makani.analytics

import androidx.annotation.Keep

@Keep
class DebugAnalyticsLogger : AnalyticsLogger {

    override fun accepts(event: PerformanceEvent): Boolean = true

    override fun log(event: AnalyticsEvent) {
        event.params.toString().log("Sent event: ${event.name}")
    }

    override suspend fun <T> trace(event: PerformanceEvent, function: suspend () -> T): T {
        ("Starting: ${event.key}").log()
        val result = function()
        ("Ended: ${event.key}").log()
        return result
    }
}
