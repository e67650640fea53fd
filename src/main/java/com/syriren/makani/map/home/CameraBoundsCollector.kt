/*
 * Wraps a downstream collector so that each Bounds value is forwarded together with the map
 * camera's zoom, read at the moment that value arrives.
 */
package com.syriren.makani.map.home

import com.syriren.makani.domain.map.Bounds
import com.mapbox.mapboxsdk.maps.MapboxMap
import kotlinx.coroutines.flow.FlowCollector

class CameraBoundsCollector(
    private val collector: FlowCollector<BoundsWithRawZoom>,
    private val map: MapboxMap
) : FlowCollector<Bounds> {
    override suspend fun emit(value: Bounds) {
        collector.emit(BoundsWithRawZoom(value, map.cameraPosition.zoom))
    }
}
