package com.syriren.makani.map.internal.controllers

import com.syriren.makani.map.internal.routes
import com.mapbox.api.directions.v5.models.DirectionsRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart

/**
 * Observes route updates during navigation.
 */
internal class NavigationControllerObserveRoutesClosure(
    private val controller: NavigationController,
    private val route: DirectionsRoute
) : suspend (CoroutineScope) -> Unit {

    /**
     * Asynchronously observes route updates during the navigation lifecycle.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Wait for the navigation instance to be ready
        controller.navigationDeferred.await().run {

            // Chain together several operations on the flow of routes
            routes()
                // Add an operation to be executed when the flow starts
                .onStart {
                    // Emit the initial route to the flow
                    emit(route)
                }
                // Collect each route emitted by the flow
                .collect { route ->

                    // Update the route controller with the latest route
                    controller.routeController.route.value = listOf(route)

                }

        }
    }
}
