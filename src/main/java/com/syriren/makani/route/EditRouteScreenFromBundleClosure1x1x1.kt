/*
 * A suspending callback that hands the saved stop ids from a stops state to the screen's presenter
 * so the edit-route screen can rebuild its stops.
 */
package com.syriren.makani.route

import com.syriren.makani.directions.presenter.DirectionsEvent
import kotlinx.coroutines.CoroutineScope

internal class EditRouteScreenFromBundleClosure1x1x1(
    private val screen: EditRouteScreen,
    private val stopsInitState: EditRouteScreen.StopsState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val directionsPresenter = screen.presenter
        // Only the stop ids are forwarded, wrapped in one RestoreStops event.
        directionsPresenter.sendEvents(
            DirectionsEvent.RestoreStops(stopIds = stopsInitState.stopIds)
        )
    }
}
