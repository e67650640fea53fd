/*
 * Suspend block taking a CoroutineScope that sends DirectionsEvent.Navigate to the screen's
 * presenter each time it is invoked.
 */
package com.syriren.makani.route

import com.syriren.makani.directions.presenter.DirectionsEvent
import kotlinx.coroutines.CoroutineScope

class DirectionsScreenSetupNavigationOptionsClosure1x3x1(
    private val screen: DirectionsScreen,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        screen.presenter.sendEvents(DirectionsEvent.Navigate)
    }
}
