package com.syriren.makani.map.internal

import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import kotlinx.coroutines.channels.ProducerScope

/**
 * Sends the annotation id of the pin under each map click, or null for a click on the bare map.
 */
internal class MapClickListener(
    private val engine: MapEngine,
    private val producerScope: ProducerScope<Long?>,
) : MapboxMap.OnMapClickListener {

    override fun onMapClick(point: LatLng): Boolean {
        producerScope.trySend(engine.pinController.annotationIdAt(point))
        return false
    }
}
