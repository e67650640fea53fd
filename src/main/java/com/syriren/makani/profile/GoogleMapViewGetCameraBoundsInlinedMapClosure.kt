/*
 * Wraps a flow of camera positions so each position is emitted paired with the map's visible
 * lat/lng bounds, read at the moment that position arrives.
 */
package com.syriren.makani.profile

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GoogleMapViewGetCameraBoundsInlinedMapClosure(
  private val flow: Flow<CameraPosition>,
  private val view: GoogleMapView
) : Flow<Pair<CameraPosition, LatLngBounds>> {

  override suspend fun collect(collector: FlowCollector<Pair<CameraPosition, LatLngBounds>>) {
    flow.collect(CameraPositionCollector(collector, view))
  }
}

// Pairs each camera position with the bounds visible on the map.
private class CameraPositionCollector(
  private val collector: FlowCollector<Pair<CameraPosition, LatLngBounds>>,
  private val view: GoogleMapView
) : FlowCollector<CameraPosition> {

  override suspend fun emit(value: CameraPosition) {
    // Suspends until the map exists, so early positions wait for the map; once the deferred has
    // completed, later awaits return at once.
    val map = view.mapDeferred.await()
    val bounds = map.projection.visibleRegion.latLngBounds
    collector.emit(value to bounds)
  }
}
