/*
 * A suspending supplier that returns the screen's mapInsets flow, reading the property each time
 * it is invoked.
 */
package com.syriren.makani.route

import com.syriren.makani.map.interactors.directions.MapInsets
import kotlinx.coroutines.flow.Flow

internal class EditRouteScreenOnAttachedToWindowClosure2x1(
    private val screen: EditRouteScreen
) : suspend () -> Flow<MapInsets> {
    override suspend fun invoke(): Flow<MapInsets> = screen.mapInsets
}
