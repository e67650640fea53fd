/*
 * Draws pins in the Nearby display mode and passes the engine's bounds, point-of-interest clicks
 * and long clicks on as flows.
 */
package com.syriren.makani.map.interactors

import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.MapDisplayMode
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.map.interactors.di.MapScope
import com.syriren.makani.map.internal.MapEngine
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@MapScope
class NearbyMapInteractor @Inject constructor(
    mapEngineProvider: MapEngineProvider
) : BaseDrawingInteractor<PinMapModel>(
    mapEngineProvider = mapEngineProvider,
    displayMode = MapDisplayMode.Nearby
), NearbyInteractor {

    /**
     * Paths are removed on every render, so this mode shows the model's pins and no paths.
     */
    override suspend fun renderModel(engine: MapEngine, model: PinMapModel) {
        engine.clearPaths()
        engine.pinController.updatePins(model.pins)
    }

    /**
     * All three flows go through withEngineFlow from the base class, each lambda picking one
     * engine stream.
     */
    override suspend fun mapBounds(): Flow<Bounds> = withEngineFlow {
        it.mapBounds()
    }

    override suspend fun onPoiClicks(): Flow<PoiId> = withEngineFlow {
        it.poiClicks()
    }

    override suspend fun onMapLongClicks(): Flow<Location> = withEngineFlow {
        it.mapLongClicks()
    }

}
