/*
 * Turns pairs of camera position and visible bounds into BoundsWithRawZoom values, one per
 * upstream pair, keeping both a scaled and an unscaled zoom.
 */
package com.syriren.makani.profile

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLngBounds
import com.syriren.makani.domain.map.Bounds
import com.syriren.makani.domain.map.Location
import com.syriren.makani.map.home.BoundsWithRawZoom
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GoogleMapViewGetCameraBoundsInlinedMapClosure2(
  private val flow: Flow<Pair<CameraPosition, LatLngBounds>>,
  private val view: GoogleMapView
) : Flow<BoundsWithRawZoom> {

  override suspend fun collect(collector: FlowCollector<BoundsWithRawZoom>) {
    flow.collect(BoundsZoomCollector(collector, view))
  }
}

// Converts a camera position and its visible bounds into domain bounds with the raw zoom.
private class BoundsZoomCollector(
  private val collector: FlowCollector<BoundsWithRawZoom>,
  private val view: GoogleMapView
) : FlowCollector<Pair<CameraPosition, LatLngBounds>> {

  override suspend fun emit(value: Pair<CameraPosition, LatLngBounds>) {
    val (position, bounds) = value
    // The first Location takes the northeast latitude with the southwest longitude (the north-west
    // corner), and the second takes the southwest latitude with the northeast longitude (the
    // south-east corner); the view's scaledZoom goes into Bounds, while rawZoom keeps the camera's
    // zoom as a Double.
    collector.emit(
      BoundsWithRawZoom(
        bounds = Bounds(
          Location(bounds.northeast.latitude, bounds.southwest.longitude),
          Location(bounds.southwest.latitude, bounds.northeast.longitude),
          with(view) { position.scaledZoom() }
        ),
        rawZoom = position.zoom.toDouble()
      )
    )
  }
}
