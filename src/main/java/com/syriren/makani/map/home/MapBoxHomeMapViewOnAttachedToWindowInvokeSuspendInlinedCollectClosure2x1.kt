/*
 * Collects HomeMapUiModel values and, for each one, asks the view to update the map's style from
 * that model's source.
 */
package com.syriren.makani.map.home

import com.mapbox.mapboxsdk.maps.MapboxMap
import kotlinx.coroutines.flow.FlowCollector

class MapBoxHomeMapViewOnAttachedToWindowInvokeSuspendInlinedCollectClosure2x1(
    private val view: MapBoxHomeMapView,
    private val map: MapboxMap
) : FlowCollector<HomeMapUiModel> {
    override suspend fun emit(value: HomeMapUiModel) {
        view.updateStyle(map, value.source)
    }
}
