package com.syriren.makani.map.internal.controllers

import com.syriren.makani.map.internal.enhancedLocations
import com.mapbox.mapboxsdk.location.LocationUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

/**
 * Observes location updates during navigation.
 */
internal class NavigationControllerObserveLocationsClosure(
    private val controller: NavigationController
) : suspend (CoroutineScope) -> Unit {

    /**
     * Asynchronously observes location updates performed during navigation.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Wait for the navigation instance to be ready
        controller.navigationDeferred.await().run {

            // Collect the enhanced locations
            enhancedLocations()
                .collect { location ->

                    // Update the location component with the new location data
                    LocationUpdate.Builder().location(location).build().let {
                        controller.mapboxMap.locationComponent.forceLocationUpdate(it, false)
                    }

                }

        }
    }
}
