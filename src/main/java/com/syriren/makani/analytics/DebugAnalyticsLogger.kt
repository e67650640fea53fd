/*
 * Debug sink that accepts every performance event and writes event names, parameters and trace
 * boundaries to the debug log.
 */
package com.syriren.makani.analytics

import androidx.annotation.Keep
import com.syriren.logger.Logger

@Keep
class DebugAnalyticsLogger : AnalyticsLogger {

    override fun accepts(event: PerformanceEvent): Boolean = true

    override fun log(event: AnalyticsEvent) {
        Logger.d { "Sent event: ${event.name} ${event.params}" }
    }

    override suspend fun <T> trace(event: PerformanceEvent, function: suspend () -> T): T {
        Logger.d { "Starting: ${event.key}" }
        // If function throws, the exception propagates and the end line is never logged.
        val result = function()
        Logger.d { "Ended: ${event.key}" }
        return result
    }
}
