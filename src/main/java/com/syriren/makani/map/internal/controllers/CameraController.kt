package com.syriren.makani.map.internal.controllers

import com.syriren.makani.common.Navigable
import com.syriren.makani.domain.map.MotionType
import com.syriren.makani.domain.map.Path
import com.syriren.makani.map.MapView
import com.syriren.makani.map.R
import com.syriren.makani.map.interactors.directions.MapInsets
import com.syriren.makani.map.internal.toLatLng
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapboxMap

class CameraController internal constructor(mapView: MapView, map: MapboxMap) {

    internal val mapboxMap: MapboxMap = map
    private var constraints = listOf<ZoomConstraints>()
    internal val edgePadding =
        mapView.context.resources.getDimensionPixelSize(R.dimen.map_marker_padding)
    internal val paddings = DoubleArray(size = 4) { edgePadding.toDouble() }

    // The camera at the current target, seen from straight above with north up
    internal val defaultCamera: CameraPosition
        get() = CameraPosition.Builder(mapboxMap.cameraPosition).bearing(0.0).tilt(0.0).build()

    fun fitPoints(points: List<Navigable>, mapInsets: MapInsets) {
        // Skip when the camera was already fitted to the same request
        val newConstraints = listOf(PointsZoomConstraints(points, mapInsets))
        // This relies on data class equality, so it also depends on how Navigable and MapInsets
        // define equals, and the order of the points matters.
        if (constraints == newConstraints) return
        constraints = newConstraints

        val latLngBounds = LatLngBounds.Builder()
         .includes(points.map { it.toLatLng() })
         .build()
        val insets = mapInsets.offsetBy(edgePadding)
        val update = CameraUpdateFactory.newLatLngBounds(
            latLngBounds,
            0.0, 0.0,
            insets.left, insets.top, insets.right, insets.bottom
        )
        mapboxMap.animateCamera(update, 1000)
    }

    fun fitPaths(paths: List<Path>, mapInsets: MapInsets) {
        val newConstraints = paths.map {
            PathZoomConstraints(
                from = it.source,
                destinations = it.destinations,
                motionType = it.motionType,
                mapInsets = mapInsets
            )
        }
        // Only the endpoints, motion type and insets are compared, so a new route geometry with
        // the same endpoints does not refit the camera.
        if (constraints == newConstraints) return
        constraints = newConstraints
        // An empty list still clears the stored constraints, so the next non-empty call always
        // animates, but the camera stays put because there are no locations to bound.
        if (constraints.isEmpty()) return
        val latLngBounds = LatLngBounds.Builder()
         .includes(paths.map { path -> path.pathLocations.map { it.toLatLng() } }.flatten())
         .build()
        val insets = mapInsets.offsetBy(edgePadding)
        val update = CameraUpdateFactory.newLatLngBounds(
            latLngBounds,
            0.0, 0.0,
            insets.left, insets.top, insets.right, insets.bottom
        )
        mapboxMap.animateCamera(update, 1000)
    }

    /**
     * Replacing the stored constraints, for example with an empty list, makes the next fit with
     * the same input move the camera again.
     */
    internal fun updateConstraints(newConstraints: List<ZoomConstraints>) {
        constraints = newConstraints
    }

    internal interface ZoomConstraints

    private data class PointsZoomConstraints(
        val points: List<Navigable>,
        val mapInsets: MapInsets
    ) : ZoomConstraints

    private data class PathZoomConstraints(
        val from: Navigable,
        val destinations: List<Navigable>,
        val motionType: MotionType,
        val mapInsets: MapInsets
    ) : ZoomConstraints
}
