/*
 * Implements mapBounds by passing each engine's mapClicks flow to withMapEngineChanges from
 * BaseInteractor, with one instance per map scope.
 */
package com.syriren.makani.map.interactors

import com.syriren.makani.map.interactors.di.MapScope
import javax.inject.Inject

@MapScope
class MapBoundsMapInteractor @Inject constructor(
    mapEngineProvider: MapEngineProvider
) : BaseInteractor(mapEngineProvider),
    MapBoundsInteractor {

    override suspend fun mapBounds() = withMapEngineChanges { mapEngine -> mapEngine.mapClicks() }
}
