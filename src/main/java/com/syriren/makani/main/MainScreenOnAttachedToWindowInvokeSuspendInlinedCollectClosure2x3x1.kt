/*
 * Collector that opens the details of each emitted POI id by pushing a PoiDetailsScreenKey onto
 * the backstack found from the screen view.
 */
package com.syriren.makani.main

import com.syriren.makani.common.simplestack.getViewBackstack
import com.syriren.makani.details.PoiDetailsScreenKey
import com.syriren.makani.domain.pin.PoiId
import kotlinx.coroutines.flow.FlowCollector

class MainScreenOnAttachedToWindowInvokeSuspendInlinedCollectClosure2x3x1(private val screen: MainScreen) :
  FlowCollector<PoiId> {
  override suspend fun emit(value: PoiId) {
    // Each emission navigates, so two identical ids emitted in a row push two keys.
    screen.getViewBackstack().goTo(PoiDetailsScreenKey(value))
  }
}
