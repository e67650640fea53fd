/*
 * Suspending function object that, given a map engine, builds a cold flow of Unit from the
 * engine's map click events.
 */
package com.syriren.makani.map.interactors

import com.syriren.makani.map.internal.MapEngine
import com.syriren.makani.map.internal.MapEngineMapClicksInlinedTransformClosure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class NavigationPointsMapInteractorOnMapClicksClosure2 : suspend (MapEngine) -> Flow<Unit> {

    /**
     * The flow builder runs the passed block on each collection, and nothing runs before that.
     */
    override suspend fun invoke(engine: MapEngine): Flow<Unit> =
        flow(MapEngineMapClicksInlinedTransformClosure(engine.mapClickEvents))

}
