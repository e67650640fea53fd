/*
 * Function object that forwards a view and its window insets to the view's cameraIdleEvents call.
 */
package com.syriren.makani.profile

import androidx.core.view.WindowInsetsCompat

internal object GoogleMapViewClosure : (GoogleMapView, WindowInsetsCompat) -> Unit {

  override fun invoke(view: GoogleMapView, insets: WindowInsetsCompat) {
    view.cameraIdleEvents(insets)
  }
}
