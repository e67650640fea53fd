/*
 * Wraps a DirectionsScreen so its map insets flow can be passed around as a plain suspend function
 * value; each invoke calls mapInsets again.
 */
package com.syriren.makani.route

import com.syriren.makani.map.interactors.directions.MapInsets
import kotlinx.coroutines.flow.Flow

/**
 * Suspend reference to [DirectionsScreen.mapInsets].
 */
class DirectionsScreenOnAttachedToWindowClosure4x1(
    private val screen: DirectionsScreen,
) : suspend () -> Flow<MapInsets> {
    override suspend fun invoke(): Flow<MapInsets> = screen.mapInsets()
}
