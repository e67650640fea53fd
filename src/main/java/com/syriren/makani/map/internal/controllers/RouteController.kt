/*
 * Wraps a NavigationMapRoute built for the given map view and map, makes its route line visible on
 * creation, and exposes clicks on routes as a flow of route geometry strings plus a way to clear
 * every route.
 */
package com.syriren.makani.map.internal.controllers

import androidx.lifecycle.findViewTreeLifecycleOwner
import com.syriren.makani.map.MapView
import com.syriren.makani.map.route.NavigationMapRoute
import com.mapbox.mapboxsdk.maps.MapboxMap
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class RouteController(
    mapView: MapView,
    map: MapboxMap
) {
    /**
     * Needs the map view to be attached to a view tree with a lifecycle owner, or the non-null
     * assertion throws during construction.
     */
    val route = NavigationMapRoute
        .Builder(mapView, map, mapView.findViewTreeLifecycleOwner()!!)
        // Route line style resource.
        .withStyle(R.style.MakaniNavigationRoute)
        .withVanishRouteLineEnabled(true)
        .build()

    private val mutex = Mutex()

    init {
        val routeLine = route.routeLine
        routeLine.isVisible = true
        routeLine.updateVisibility(true, routeLine.layerIds)
    }

    /**
     * Emits clicks on the displayed routes while collected.
     */
    fun routeClicks(): Flow<String> = callbackFlow<String> {
        // The lock is held until awaitClose returns, so a second collector waits until the first
        // stops rather than replacing its listener.
        mutex.withLock {
            route.routeSelectionChangeListener = RouteSelectionListener(this)

            awaitClose {
                route.routeSelectionChangeListener = null
            }
        }
    }

    /**
     * Clear all previous route lines and their respective information
     */
    fun clearRoutes() {
        route.setRoutes(emptyList())
    }
}
