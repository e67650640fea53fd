/*
 * Kotlin extensions on the map SDK's LocationComponent that switch the camera tracking mode over a
 * Duration.
 */
package com.syriren.makani.map.internal

import com.mapbox.mapboxsdk.location.LocationComponent
import org.threeten.bp.Duration

fun LocationComponent.applyTransition(
    trackingAnimationMode: Int,
    transitionDuration: Duration = Duration.ofMillis(100),
    zoom: Double? = null
) {
    // Converts the duration to milliseconds, e.g. the default 100 ms, and passes zoom straight to
    // setCameraMode together with the mode change.
    setCameraMode(trackingAnimationMode, transitionDuration.toMillis(), zoom, null, null, null)
}

/**
 * Switches the camera to [trackingAnimationMode] and zooms to [zoom] while tracking, over [transitionDuration].
 */
fun LocationComponent.animateTransition(
    trackingAnimationMode: Int,
    transitionDuration: Duration,
    zoom: Double,
) {
    setCameraMode(trackingAnimationMode, transitionDuration.toMillis(), null, null, null, null)
    zoomWhileTracking(zoom, transitionDuration.toMillis(), null)
}
