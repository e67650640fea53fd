package com.syriren.makani.profile

import com.google.android.gms.maps.model.CameraPosition
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

// Sends camera positions while the listener is set and removes it when the channel closes.
internal class GoogleMapViewOnCameraIdleClosure2(
  private val view: GoogleMapView
) : suspend (ProducerScope<CameraPosition>) -> Unit {

  override suspend fun invoke(scope: ProducerScope<CameraPosition>) {
    val map = view.mapDeferred.await()
    map.setOnCameraIdleListener(CameraIdleEmitter(scope, map))
    // Suspends until the channel closes, then clears the listener so the map stops calling into
    // it.
    scope.awaitClose { map.setOnCameraIdleListener(null) }
  }
}
