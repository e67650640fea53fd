/*
 * Rebuilds the map's style for a map mode. It builds a Mapbox style, suspends until the map has
 * loaded it, clears the old engine, creates a tracking enabler for the new style, may request
 * location permissions, and then publishes a new MapEngine. The body runs in coroutineScope, so
 * the call only returns once the permission-request coroutine it launches has finished.
 */
package com.syriren.makani.map

import android.Manifest
import com.syriren.makani.common.feature.Feature
import com.syriren.makani.map.internal.MapEngine
import com.syriren.makani.map.internal.TrackingEnabler
import com.syriren.makani.map.internal.awaitStyle
import com.syriren.permissions.Permissions
import com.syriren.utils.android.findActivity
import com.syriren.utils.android.isNightMode
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.TransitionOptions
import com.mapbox.mapboxsdk.style.sources.RasterSource
import com.mapbox.mapboxsdk.style.sources.TileSet
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

private suspend fun MapView.updateStyle(
    mapMode: MapMode,
    mapboxMap: MapboxMap,
) = coroutineScope {
    val builder: Style.Builder = Style.Builder().apply {
        when (mapMode) {
            MapMode.Default -> {
                // With the global maps feature on, the built-in light or dark style is used;
                // otherwise the app's own style URLs are used, chosen the same way by night mode.
                val mapStyle = if (Feature.UseGlobalMaps.isEnabled) {
                    if (context.isNightMode()) Style.DARK else Style.LIGHT
                } else {
                    if (context.isNightMode()) {
                        MapStyles.MapStyleDark.url
                    } else {
                        MapStyles.MapStyleLight.url
                    }
                }

                fromUrl(mapStyle)
            }
            is MapMode.Satellite -> {
                fromUrl(MapStyles.MapStyleSatellite.url)

                // Add custom satellite
                mapMode.apply {
                    // The raster source with id satellite takes its tile URL, zoom range,
                    // attribution and tile size from the mode's source.
                    TileSet("2.2.0", source.tileUrl).also {
                        it.minZoom = source.minZoom
                        it.maxZoom = source.maxZoom
                        it.attribution = source.attribution

                        val rasterSource = RasterSource("satellite", it, source.tileSize)

                        withSources(rasterSource)
                    }
                }
            }
        }

        // Disable transition animation
        withTransition(TransitionOptions(0L, 0L, false))
    }

    val style = mapboxMap.awaitStyle(builder)

    // Clear the previous engine, ignoring failures
    runCatching { engineState.value?.clear() }

    trackingEnabler = TrackingEnabler(context, mapboxMap, style)

    // Request the location permissions unless they were already asked for and not granted
    if (!locationPermissionKnown || Permissions.isGranted(findActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
        launch {
            val permissions = Permissions.requestAll(
                findActivity(),
                listOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                ),
            )

            if (permissions.all { it.isGranted }) {
                // Update tracking if the permission state was changed
                enableTracking(!locationPermissionKnown)
            }

            // This is set even after a denial, so later style changes do not prompt again unless
            // fine location has since been granted.
            locationPermissionKnown = true
        }
    }

    // The engine is assigned after the style has loaded and the old engine has been cleared, while
    // the permission coroutine may still be running.
    engineState.value = MapEngine(this@updateStyle, mapboxMap, style)
}
