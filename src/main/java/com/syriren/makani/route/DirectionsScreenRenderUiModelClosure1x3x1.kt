/*
 * Suspend block taking a CoroutineScope that calls requestLocation on the screen's
 * locationPermissionHandler.
 */
package com.syriren.makani.route

import kotlinx.coroutines.CoroutineScope

class DirectionsScreenRenderUiModelClosure1x3x1(
    private val screen: DirectionsScreen,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        screen.locationPermissionHandler.requestLocation()
    }
}
