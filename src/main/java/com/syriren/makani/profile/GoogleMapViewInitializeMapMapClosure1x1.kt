/*
 * Bridges the map-ready callback into a suspending call: when the map is ready, the waiting
 * continuation resumes with that map.
 */
package com.syriren.makani.profile

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class GoogleMapViewInitializeMapMapClosure1x1(
  private val continuation: Continuation<GoogleMap>
) : OnMapReadyCallback {

  override fun onMapReady(map: GoogleMap) {
    continuation.resume(map)
  }
}
