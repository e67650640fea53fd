/*
 * Turns Mapbox's style-loaded callback into a coroutine result by resuming the waiting
 * continuation with the loaded Style.
 */
package com.syriren.makani.map.home

import com.mapbox.mapboxsdk.maps.Style
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class MapBoxHomeMapViewShowUserLocationStyleClosure1x1(
    private val continuation: CancellableContinuation<Style>
) : Style.OnStyleLoaded {

    override fun onStyleLoaded(style: Style) = continuation.resume(style)
}
