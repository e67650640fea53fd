/*
 * Waits for the map to be ready, then emits its current camera position to the collector exactly
 * once.
 */
package com.syriren.makani.profile

import com.google.android.gms.maps.model.CameraPosition
import kotlinx.coroutines.flow.FlowCollector

internal class GoogleMapViewOnCameraIdleClosure3(
  private val view: GoogleMapView
) : suspend (FlowCollector<CameraPosition>) -> Unit {

  override suspend fun invoke(collector: FlowCollector<CameraPosition>) {
    val value = view.mapDeferred.await().cameraPosition
    collector.emit(value)
  }
}
