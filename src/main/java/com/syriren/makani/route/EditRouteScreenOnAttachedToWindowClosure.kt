/*
 * A suspending consumer of DirectionsUiModel that reports an OpenAddStopScreen analytics event
 * carrying the current number of stops.
 */
package com.syriren.makani.route

import com.syriren.makani.analytics.Analytics
import com.syriren.makani.analytics.AnalyticsEvent
import com.syriren.makani.directions.presenter.DirectionsUiModel

internal class EditRouteScreenOnAttachedToWindowClosure : suspend (DirectionsUiModel) -> Unit {
    override suspend fun invoke(
        model: DirectionsUiModel
    ) {
        // Logging happens only when getContentIfNotHandled returns non-null, and the count sent
        // comes from model.stops, not from that content.
        model.logStops.getContentIfNotHandled()?.let {
            Analytics.logEvent(
                AnalyticsEvent.OpenAddStopScreen(stops = model.stops.size))
        }
    }
}
