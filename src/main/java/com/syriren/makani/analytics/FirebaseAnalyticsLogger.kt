/*
 * Sends analytics to Firebase. A trace is timed only for events listed in traceEvents, and any
 * event whose name is not a place event goes to Firebase Analytics.
 */
package com.syriren.makani.analytics

import androidx.core.os.bundleOf
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.FirebasePerformance

object FirebaseAnalyticsLogger : AnalyticsLogger {
    override fun accepts(event: PerformanceEvent): Boolean = event in traceEvents

    override suspend fun <T> trace(event: PerformanceEvent, block: suspend () -> T): T {
        val performance = FirebasePerformance.getInstance()
        val trace = performance.newTrace(event.key)
        trace.start()
        try {
            return block()
        } finally {
            // Stopping in finally ends the trace even when the block throws or is cancelled.
            trace.stop()
        }
    }

    override fun log(event: AnalyticsEvent) {
        val eventName = event.name
        // Place events are left to MakaniAnalyticsLogger
        if (eventName !in AnalyticsLogger.placeEventNames) {
            Firebase.analytics.logEvent(eventName, bundleOf(*event.params.toList().toTypedArray()))
        }
    }
}
