/*
 * A flow collector that turns each emitted route id into a SelectRoute event for the screen's
 * presenter.
 */
package com.syriren.makani.route

import com.syriren.makani.directions.presenter.DirectionsEvent
import kotlinx.coroutines.flow.FlowCollector

class EditRouteScreenOnAttachedToWindowInvokeSuspendInlinedCollectClosure3x1(
    val screen: EditRouteScreen
) : FlowCollector<String> {
    override suspend fun emit(
        routeId: String
    ) {
        // The presenter is fetched from the screen on every emission rather than held here.
        screen.presenter().sendEvents(DirectionsEvent.SelectRoute(routeId = routeId))
    }
}
