/*
 * Connects the map engine to the details flow in Nearby display mode. Each stream method wraps one
 * engine event source through withEngineFlow: bounds, POI clicks, long presses or plain clicks.
 * renderModel draws a PinMapModel, and navigateTo moves the camera onto a Navigable target.
 */
package com.syriren.makani.map.interactors

import com.syriren.makani.common.Navigable
import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.MapDisplayMode
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.map.interactors.di.MapScope
import com.syriren.makani.map.internal.MapEngine
import com.syriren.makani.map.internal.MapEngineMapClicksInlinedTransformClosure
import com.syriren.makani.map.internal.toLatLng
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@MapScope
internal class DetailsMapInteractor @Inject constructor(mapEngineProvider: MapEngineProvider) :
    BaseDrawingInteractor<PinMapModel>(
        mapEngineProvider,
        MapDisplayMode.Nearby
    ), DetailsInteractor {

    override fun close(): Flow<Bounds> = withEngineFlow {
        it.mapBounds()
    }

    override fun open(): Flow<PoiId> = withEngineFlow {
        it.poiClicks()
    }

    override fun refresh(): Flow<Location> = withEngineFlow {
        it.mapLongClicks()
    }

    override fun loadDetails(): Flow<Unit> = withEngineFlow {
        // Plain map clicks arrive only as a signal, so the click flow is wrapped by the closure
        // into a Flow of Unit.
        flow(MapEngineMapClicksInlinedTransformClosure(it.mapClickFlow))
    }

    override suspend fun renderModel(engine: MapEngine, model: PinMapModel) {
        // Paths are cleared first so that only the model's pins stay on the map.
        engine.clearPaths()
        engine.pinController.updatePins(model.pins)
    }

    override suspend fun navigateTo(navigable: Navigable) {
        withEngine {
            it.cameraController.run {
                // Bearing and tilt are reset to 0, giving a north-up, flat view.
                val cameraPosition = CameraPosition
                    .Builder()
                    .target(navigable.toLatLng())
                    .bearing(0.0)
                    .tilt(0.0)
                    .padding(paddings)
                    // keep the current zoom, but never zoom out further than 14
                    .zoom(mapboxMap.cameraPosition.zoom.run {
                        // For example, a current zoom of 10 becomes 14, while 16 stays 16.
                        if (this < 14.0) 14.0 else this
                    })
                    .build()

                val camera = CameraUpdateFactory.newCameraPosition(cameraPosition)
                // The camera animates over 300 milliseconds, with no completion callback.
                mapboxMap.animateCamera(camera, 300, null)
            }
        }
    }
}
