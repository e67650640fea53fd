/*
 * Interactor for the pick-location display mode: the picked location is read from the current
 * camera target, camera setup animates to the controller's default camera, and each render clears
 * drawn paths and shows pins only for the model's stops.
 */
package com.syriren.makani.map.interactors

import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.MapDisplayMode
import com.syriren.makani.domain.navigation.Stop
import com.syriren.makani.map.interactors.di.MapScope
import com.syriren.makani.map.interactors.directions.DirectionsMapModel
import com.syriren.makani.map.internal.MapEngine
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import javax.inject.Inject

@MapScope
class PickLocationMapInteractor @Inject constructor(
    mapEngineProvider: MapEngineProvider
) : BaseDrawingInteractor<DirectionsMapModel>(
    mapEngineProvider,
    MapDisplayMode.PickLocation
), PickLocationInteractor {
    /**
     * The result is the camera target at the time of the call, so it reflects wherever the user
     * has panned the map.
     */
    override suspend fun pickLocation() = withEngine {
        val target = it.map.cameraPosition.target
        Location(target.latitude, target.longitude)
    }

    override suspend fun setUpCamera(engine: MapEngine) {
        val cameraController = engine.cameraController
        // The 300 ms animation ends at the camera controller's defaultCamera position.
        cameraController.mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraController.defaultCamera), 300)
    }

    override suspend fun renderModel(engine: MapEngine, model: DirectionsMapModel) {
        engine.clearPaths()
        // The source is appended to the destinations, and the safe cast drops any null or non-Stop
        // entry, so only stops produce pins.
        engine.pinController.updatePins(
            (model.destinations + model.source)
                .mapNotNull { it as? Stop }
                .map(Stop::pin)
        )
    }
}
