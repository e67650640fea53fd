/*
 * Flow collector that forwards each received String to the screen's presenter as a SelectRoute
 * event, in the order the values are emitted.
 */
package com.syriren.makani.route

import com.syriren.makani.directions.presenter.DirectionsEvent
import kotlinx.coroutines.flow.FlowCollector

class DirectionsScreenOnAttachedToWindowInvokeSuspendInlinedCollectClosure5x1(
    private val screen: DirectionsScreen
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        screen.presenter.sendEvents(DirectionsEvent.SelectRoute(value))
    }
}
