/*
 * A Flow that collects the wrapped Bounds flow anew for each collector and emits every value
 * paired with the map's zoom at that moment.
 */
package com.syriren.makani.map.home

import com.syriren.makani.domain.map.Bounds
import com.mapbox.mapboxsdk.maps.MapboxMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapBoxHomeMapViewGetCameraBoundsInlinedMapClosure(
    private val flow: Flow<Bounds>,
    private val map: MapboxMap
) : Flow<BoundsWithRawZoom> {
    override suspend fun collect(collector: FlowCollector<BoundsWithRawZoom>) {
        flow.collect(CameraBoundsCollector(collector, map))
    }
}
