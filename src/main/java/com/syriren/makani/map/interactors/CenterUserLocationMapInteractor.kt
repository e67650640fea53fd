/*
 * Forwards user-location calls to the map view of the engine supplied by the provider.
 */
package com.syriren.makani.map.interactors

import com.syriren.makani.domain.map.Location
import com.syriren.makani.map.interactors.di.MapScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@MapScope
class CenterUserLocationMapInteractor @Inject constructor(
    mapEngineProvider: MapEngineProvider
) : BaseInteractor(mapEngineProvider),
    CenterUserLocationInteractor {

    /**
     * Each new engine from the provider cancels the previous engine's location flow and switches
     * collection to its own.
     */
    override suspend fun userLocations(): Flow<Location> =
        withMapEngineChanges { it.mapView.userLocations }

    override suspend fun enableTracking(enabled: Boolean) = withMapEngine {
        it.mapView.setTrackingEnabled(enabled)
    }
}
