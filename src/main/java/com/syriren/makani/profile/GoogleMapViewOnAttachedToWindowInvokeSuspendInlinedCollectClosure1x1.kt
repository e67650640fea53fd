/*
 * On each window-insets emission, pads the map's bottom edge by the system bars' bottom inset,
 * then re-applies the view's stored camera position.
 */
package com.syriren.makani.profile

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsCompat.Type
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.flow.FlowCollector

class GoogleMapViewOnAttachedToWindowInvokeSuspendInlinedCollectClosure1x1(
  private val map: GoogleMap,
  private val view: GoogleMapView
) : FlowCollector<WindowInsetsCompat> {

  override suspend fun emit(value: WindowInsetsCompat) {
    val bottomInset = with(value.getInsets(Type.systemBars())) { bottom }
    map.setPadding(0, 0, 0, bottomInset)
    // Skipped while no camera position is stored.
    view.cameraPosition.value?.run { map.moveCamera(CameraUpdateFactory.newCameraPosition(this)) }
  }
}
