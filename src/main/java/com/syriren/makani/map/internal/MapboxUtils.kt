/*
 * Adapts Mapbox's callback APIs to coroutines: suspending helpers wait for the map and then its
 * style, and cold flows turn camera-idle events and location-engine results into domain bounds and
 * locations. Each flow registers its listener only when collected and unregisters it in awaitClose
 * once the collector stops. The map and bounds helpers take a MapboxMap, which awaitMap supplies.
 */
package com.syriren.makani.map.internal

import android.annotation.SuppressLint
import com.syriren.makani.common.Navigable
import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.Zoom
import com.syriren.makani.map.LocationCallback
import com.mapbox.android.core.location.LocationEngine
import com.mapbox.android.core.location.LocationEngineRequest
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import io.mehow.ruler.Distance
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * Suspends until getMapAsync hands back the map, then resumes with it.
 */
internal suspend fun MapView.awaitMap() = suspendCoroutine<MapboxMap> { continuation ->
    getMapAsync(continuation::resume)
}

internal suspend fun MapboxMap.awaitStyle(builder: Style.Builder) =
    suspendCoroutine<Style> { continuation ->
        setStyle(builder) { style -> continuation.resume(style) }
    }

/**
 * The onStart emission gives a new collector the current camera at once instead of waiting for the
 * first idle event, and the first distinctUntilChanged skips identical positions before the
 * visible region is queried.
 */
internal fun MapboxMap.mapBounds(): Flow<Bounds> = callbackFlow<CameraPosition> {
    val emitter = CameraIdleEmitter(this, this@mapBounds)
    addOnCameraIdleListener(emitter)
    awaitClose { removeOnCameraIdleListener(emitter) }
}.onStart { emit(cameraPosition) }
    .distinctUntilChanged()
    .map { camera -> camera to projection.getVisibleRegion(false).latLngBounds }
    .map { (camera, bounds) ->
        Bounds(
            topLeft = Location(
                latitude = bounds.latNorth,
                longitude = bounds.lonWest
            ),
            bottomRight = Location(
                latitude = bounds.latSouth,
                longitude = bounds.lonEast
            ),
            zoom = Zoom(camera.zoom.toFloat())
        )
    }.distinctUntilChanged { old, new ->
        // Bounds that differ only within the tolerance count as unchanged
        old.isWithinTolerance(new, Distance.e(0.1))
    }

internal fun Navigable.toLatLng() = LatLng(latitude, longitude)

@SuppressLint("MissingPermission")
internal fun LocationEngine.userLocations() = callbackFlow {
    // A failure with a null exception is ignored too, so only a non-null exception with another
    // message closes the flow.
    val callback = LocationCallback(
        onFail = { exception ->
            // The engine reports skipped low-quality updates as failures; those don't end the flow
            if (exception != null && exception.message != "New location is significantly worse than the last one, skipping update.")
                close()
        },
        onSuccess = { location -> trySend(location) }
    )
    // The last known location goes to the same callback, so a collector can get a value before the
    // first periodic update.
    getLastLocation(callback)
    requestLocationUpdates(
        LocationEngineRequest.Builder(10_000).build(),
        callback,
        null
    )
    // Cancelling the collector removes the callback, which stops the updates.
    awaitClose { removeLocationUpdates(callback) }
}
