/*
 * Waits until the map is ready, then turns each camera update into a GetHomes event that carries
 * its bounds and zoom level.
 */
package com.syriren.makani.profile

import com.syriren.makani.home.presenter.GetHomes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

internal class HomeScreenListenToCameraBoundsClosure(
    private val screen: HomeScreen,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends for as long as the flow keeps emitting; cancelling the calling scope stops the
     * forwarding.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Forward every camera bounds change to the presenter.
        screen.findMapView(screen.binding).awaitMapReady().collect { value ->
            screen.presenter.sendEvents(GetHomes(
                bounds = value.bounds,
                zoomLevel = value.zoomLevel
            ))
        }
    }
}
