/*
 * Handles the place events that the Firebase logger skips and forwards them to
 * AnalyticsRepository. It accepts no performance events and runs traced blocks without timing
 * them.
 */
package com.syriren.makani.analytics

import com.syriren.makani.domain.AnalyticsRepository
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MakaniAnalyticsLogger @Inject constructor(
        private val analyticsRepository: Lazy<AnalyticsRepository>
) : AnalyticsLogger {

    override fun accepts(event: PerformanceEvent): Boolean = false

    override suspend fun <T> trace(event: PerformanceEvent, block: suspend () -> T): T {
        return block()
    }

    override fun log(event: AnalyticsEvent) {
        if (event.name in AnalyticsLogger.placeEventNames) {
            // Tracking runs on a background coroutine so that log returns at once. Lazy defers
            // creating the repository until the first place event.
            GlobalScope.launch(Dispatchers.Default) {
                analyticsRepository.get().track(event)
            }
        }
    }
}
