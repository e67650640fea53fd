/*
 * Suspend function object that takes a MapEngine and returns the engine's mapClicks flow, typed as
 * a Flow of Bounds.
 */
package com.syriren.makani.map.interactors

import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.map.internal.MapEngine
import kotlinx.coroutines.flow.Flow

internal class PickLocationMapInteractorMapBoundsClosure2 : suspend (MapEngine) -> Flow<Bounds> {
    override suspend fun invoke(engine: MapEngine): Flow<Bounds> = engine.mapClicks()
}
