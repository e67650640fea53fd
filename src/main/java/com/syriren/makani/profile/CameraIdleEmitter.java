package com.syriren.makani.profile;

import com.google.android.gms.maps.GoogleMap;

import kotlinx.coroutines.channels.ProducerScope;

/** Sends the map's current state to the producer scope each time the camera settles. */
public final class CameraIdleEmitter implements GoogleMap.OnCameraIdleListener {
  public final ProducerScope scope;
  public final GoogleMap map;

  public CameraIdleEmitter(ProducerScope scope, GoogleMap map) {
    this.scope = scope;
    this.map = map;
  }

  /**
   * Called by the map on each idle event. The map and scope stay fixed for this listener's
   * lifetime.
   */
  @Override
  public final void onCameraIdle() {
    scope.D(map.b());
  }
}
