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

    override suspend fun mapBounds(): Flow<Bounds> {
        return x {
            mapBounds()
        }
    }

    override suspend fun onPoiClicks(): Flow<PoiId> {
        return x {
            poiClicks()
        }
    }

    override suspend fun onMapLongClicks(): Flow<Location> {
        return x {
            mapLongClicks()
        }
    }

    override suspend fun onMapClicks(): Flow<Unit> {
        return x {
            flow(MapEngineMapClicksInlinedTransformClosure(mapClickFlow))
        }
    }

    override suspend fun MapEngine.renderModel(model: PinMapModel) {
        clearPaths()
        pinController.render(model.pins)
    }

    override suspend fun centerTo(navigable: Navigable) {
        w {
            cameraController.run {
                val cameraPosition = CameraPosition
                    .Builder()
                    .target(navigable.toLatLng())
                    .bearing(0.0)
                    .tilt(0.0)
                    .padding(paddings)
                    // keep the current zoom, but never zoom out further than 14
                    .zoom(mapboxMap.cameraPosition.zoom.run {
                        if (this < 14.0) 14.0 else this
                    })
                    .build()

                val camera = CameraUpdateFactory.newCameraPosition(cameraPosition)
                mapboxMap.animateCamera(camera, 300, null)
            }
        }
    }
}
