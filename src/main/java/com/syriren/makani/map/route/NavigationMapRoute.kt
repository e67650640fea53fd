package com.syriren.makani.map.route

import androidx.annotation.StyleRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap

/**
 * Draws directions routes on the map through its [routeLine]: the first route is the primary one, drawn above the
 * alternatives. A click on an alternative route is reported to [routeSelectionChangeListener]. The click listener
 * is removed when [lifecycleOwner] is destroyed.
 */
class NavigationMapRoute private constructor(
    val mapView: MapView,
    val mapboxMap: MapboxMap,
    lifecycleOwner: LifecycleOwner,
    @StyleRes val styleRes: Int,
    val vanishRouteLineEnabled: Boolean,
) {
    var routeLine = MapRouteLine(mapView, mapboxMap)

    var routeSelectionChangeListener: OnRouteSelectionChangeListener? = null

    private val mapClickListener = MapboxMap.OnMapClickListener { point -> onMapClick(point) }

    init {
        mapboxMap.addOnMapClickListener(mapClickListener)
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                mapboxMap.removeOnMapClickListener(mapClickListener)
            }
        })
    }

    /** Shows [routes] in place of the ones drawn: the first as the primary route. */
    fun addRoutes(routes: List<DirectionsRoute>) {
        routeLine.draw(routes)
    }

    /** Shows [routes] in place of the ones drawn; an empty list clears the map. */
    fun setRoutes(routes: List<DirectionsRoute>) {
        routeLine.draw(routes)
    }

    private fun onMapClick(point: LatLng): Boolean {
        val listener = routeSelectionChangeListener ?: return false
        val route = routeLine.alternativeRouteAt(point) ?: return false
        listener.onRouteSelected(route)
        return true
    }

    class Builder(
        private val mapView: MapView,
        private val mapboxMap: MapboxMap,
        private val lifecycleOwner: LifecycleOwner,
    ) {
        @StyleRes
        private var styleRes: Int = 0
        private var vanishRouteLineEnabled = false

        fun withStyle(@StyleRes styleRes: Int) = apply { this.styleRes = styleRes }

        fun withVanishRouteLineEnabled(enabled: Boolean) = apply { vanishRouteLineEnabled = enabled }

        fun build() = NavigationMapRoute(mapView, mapboxMap, lifecycleOwner, styleRes, vanishRouteLineEnabled)
    }
}
