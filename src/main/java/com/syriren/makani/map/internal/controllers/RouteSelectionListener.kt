/*
 * Forwards the geometry string of each selected route into a producer channel.
 */
package com.syriren.makani.map.internal.controllers

import com.syriren.makani.map.route.OnRouteSelectionChangeListener
import com.mapbox.api.directions.v5.models.DirectionsRoute
import kotlinx.coroutines.channels.ProducerScope

internal class RouteSelectionListener(
    private val scope: ProducerScope<String>,
) : OnRouteSelectionChangeListener {

    override fun onRouteSelected(route: DirectionsRoute) {
        // trySend never suspends the callback; a failed send is ignored, and a route with a null
        // geometry throws.
        scope.trySend(route.geometry()!!)
    }
}
