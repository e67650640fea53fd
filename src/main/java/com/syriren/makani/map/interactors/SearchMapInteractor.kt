/*
 * Search-mode interactor: exposes the engine's click streams, sets the location camera mode when
 * location is enabled, and on each render replaces the pins with the result POIs. When the model's
 * zoomOut gives a value, it builds bounds around the result nearest the camera and that result's
 * mirror point. It then fits those bounds inside the insets plus edge padding, and animates only
 * when the fitted zoom is lower than the current one.
 */
package com.syriren.makani.map.interactors

import com.syriren.makani.common.bearingTo
import com.syriren.makani.common.distanceTo
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.MapDisplayMode
import com.syriren.makani.domain.map.toLocation
import com.syriren.makani.domain.pin.PoiInfo
import com.syriren.makani.map.interactors.di.MapScope
import com.syriren.makani.map.internal.MapEngine
import com.syriren.makani.map.internal.toLatLng
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import javax.inject.Inject

@MapScope
class SearchMapInteractor @Inject constructor(
    mapEngineProvider: MapEngineProvider
) : BaseDrawingInteractor<SearchResultsMapModel>(
    mapEngineProvider,
    MapDisplayMode.Search
), SearchInteractor {
    override suspend fun mapBounds() = withEngineFlow {
        it.mapClicks()
    }

    override suspend fun onPoiClicks() = withEngineFlow {
        it.poiClicks()
    }

    override suspend fun setUpCamera(engine: MapEngine) {
        val locationComponent = engine.cameraController.mapboxMap.locationComponent
        if (locationComponent.isLocationComponentEnabled()) {
            // The location component is only touched when it is enabled, and camera mode 8 is
            // passed as it stands.
            locationComponent.setCameraMode(8)
        }
    }

    override suspend fun renderModel(engine: MapEngine, model: SearchResultsMapModel) {
        engine.clearPaths()
        engine.pinController.updatePins(model.pois)
        // Pins are always updated first; when peek gives no insets, the render stops without
        // moving the camera.
        val insets = model.zoomOut.peek() ?: return
        val cameraController = engine.cameraController
        val navigables = model.pois.map(PoiInfo::location)
        if (navigables.isNotEmpty()) {
            val position = cameraController.mapboxMap.cameraPosition
            val cameraLocation = Location(position.target.latitude, position.target.longitude)
            // The !! cannot fail, because navigables is non-empty inside this branch.
            val nearest = navigables.map { it.toLocation() }.minByOrNull { it.distanceTo(cameraLocation) }!!
            // Mirror the nearest result around the camera so the bounds stay centred on it.
            val opposite = cameraLocation.offset(nearest.distanceTo(cameraLocation), nearest.bearingTo(cameraLocation))
            val bounds = LatLngBounds.Builder()
                .includes(listOf(nearest.toLatLng(), opposite.toLatLng()))
                .build()
            val padding = insets.offsetBy(cameraController.edgePadding)
            // Bearing and tilt are both 0.0, so the fitted position is a flat, north-up view of
            // the bounds.
            val zoomedOut = CameraUpdateFactory.newLatLngBounds(
                bounds, 0.0, 0.0, padding.left, padding.top, padding.right, padding.bottom
            ).getCameraPosition(cameraController.mapboxMap)!!
            // Only ever zoom out, never in.
            if (zoomedOut.zoom < position.zoom) {
                // A lower zoom value is a wider view, so a fitted zoom of 12 against a current
                // zoom of 14 animates out over 300 ms.
                cameraController.mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(zoomedOut), 300)
            }
        }
    }
}
