/*
 * Collector that opens location details for each emitted location by pushing a
 * LocationDetailsScreenKey onto the backstack found from the screen view.
 */
package com.syriren.makani.main

import com.syriren.makani.common.simplestack.getViewBackstack
import com.syriren.makani.details.LocationDetailsScreenKey
import com.syriren.makani.domain.map.Location
import kotlinx.coroutines.flow.FlowCollector

class MainScreenOnAttachedToWindowInvokeSuspendInlinedCollectClosure2x4x1(private val screen: MainScreen) :
  FlowCollector<Location> {
  override suspend fun emit(value: Location) {
    // Every emitted value triggers navigation, with no check for duplicate or repeated locations.
    screen.getViewBackstack().goTo(LocationDetailsScreenKey(value))
  }
}
