/*
 * Supplies map bounds by asking the map engine for them through a helper inherited from
 * BaseInteractor.
 */
package com.syriren.makani.map.interactors

import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.map.interactors.di.MapScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@MapScope
class NavigationPointsMapInteractor @Inject constructor(
    mapEngineProvider: MapEngineProvider
) : BaseInteractor(mapEngineProvider), NavigationPointsInteractor {

    /**
     * The lambda receives an engine and returns that engine's mapBounds flow.
     */
    override suspend fun mapBounds(): Flow<Bounds> = withMapEngineChanges {
        it.mapBounds()
    }

}
