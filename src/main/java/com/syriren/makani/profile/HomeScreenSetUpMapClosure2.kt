/*
 * Passes each received location to showUserLocation on the map view found through the screen's
 * binding.
 */
package com.syriren.makani.profile

import com.syriren.makani.domain.map.Location

internal class HomeScreenSetUpMapClosure2(
        private val screen: HomeScreen
) : suspend (Location) -> Unit {
    override suspend fun invoke(location: Location) {
        screen.findMapView(screen.binding).showUserLocation(location)
    }
}
