package com.syriren.makani.map.internal

import com.syriren.makani.domain.map.Bearing
import com.syriren.makani.domain.map.Location
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.services.android.navigation.v5.milestone.MilestoneEventListener
import com.mapbox.services.android.navigation.v5.navigation.MapboxNavigation
import com.mapbox.services.android.navigation.v5.offroute.OffRouteListener
import com.mapbox.services.android.navigation.v5.routeprogress.ProgressChangeListener
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.mapNotNull

/**
 * A set of extension functions for [MapboxNavigation]
 * */

/**
 * Get a cold flow of voice instructions from navigation.
 * */
internal fun MapboxNavigation.voiceInstructions(): Flow<String> = callbackFlow {
    // The callback cannot suspend, so trySend is used. Once the default buffer is full, further
    // instructions are dropped and the send result is ignored.
    val listener = MilestoneEventListener { _, instruction, _ ->
        trySend(instruction)
    }

    // Each collection registers its own listener, so two collectors add two listeners.
    addMilestoneEventListener(listener)
    // Unregisters the listener when the collector cancels or completes. callbackFlow requires
    // awaitClose and fails at runtime without it.
    awaitClose { removeMilestoneEventListener(listener) }
}

/**
 * Get a cold flow of routes from navigation.
 * */
internal fun MapboxNavigation.routes(): Flow<DirectionsRoute> = routeProgress().mapNotNull {
    // Progress updates without a route are skipped. Every other update re-emits its route, so the
    // same route may arrive repeatedly.
    it.directionsRoute()
}

/**
 * Get a cold flow of route progress updates from navigation.
 * */
internal fun MapboxNavigation.routeProgress(): Flow<RouteProgress> = callbackFlow {
    val callback = ProgressChangeListener { _, progressUpdate ->
        trySend(progressUpdate)
    }

    addProgressChangeListener(callback)
    awaitClose { removeProgressChangeListener(callback) }
}

/**
 * Get a cold flow of off route events.
 * */
internal fun MapboxNavigation.offRouteEvents(): Flow<Pair<Location, Bearing>> = callbackFlow {
    val callback = OffRouteListener { location ->
        trySend(location.toLocation() to location.bearing.toBearing())
    }

    addOffRouteListener(callback)
    awaitClose { removeOffRouteListener(callback) }
}

/**
 * Get a cold flow of enhanced locations.
 * */
internal fun MapboxNavigation.enhancedLocations(): Flow<android.location.Location> = callbackFlow {
    // Only the location argument is kept. This listener is separate from the one in routeProgress.
    val callback = ProgressChangeListener { enhancedLocationUpdate, _ ->
        trySend(enhancedLocationUpdate)
    }

    addProgressChangeListener(callback)
    awaitClose { removeProgressChangeListener(callback) }
}

/**
 * The map location of an Android location.
 * */
internal fun android.location.Location.toLocation(): Location = Location(latitude, longitude)

/**
 * A heading in degrees as a [Bearing], its accuracy unknown.
 * */
internal fun Float.toBearing(): Bearing = Bearing(value = toDouble(), accuracy = 0.0)
