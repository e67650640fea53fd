/*
 * Collector that wraps each emitted map bounds in a GetNearbyPoisEvent and sends it to the
 * screen's presenter.
 */
package com.syriren.makani.main

import com.syriren.makani.domain.map.Bounds
import kotlinx.coroutines.flow.FlowCollector

class MainScreenOnAttachedToWindowInvokeSuspendInlinedCollectClosure2x5x1(private val screen: MainScreen) :
  FlowCollector<Bounds> {
  override suspend fun emit(value: Bounds) {
    // The bounds are passed through unchanged.
    screen.presenter.sendEvents(GetNearbyPoisEvent(value))
  }
}
