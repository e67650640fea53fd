package com.syriren.makani.map.internal

import android.content.Context
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style

/**
 * What the map view needs to turn on location tracking: the map and the style that its location layer is drawn in.
 */
internal class TrackingEnabler(
    val context: Context,
    val mapboxMap: MapboxMap,
    val style: Style,
)
