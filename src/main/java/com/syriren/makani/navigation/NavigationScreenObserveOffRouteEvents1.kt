/*
 * Collects the interactor's pause flow, handing each location and bearing pair to the suspending
 * onEvent before the next item is taken.
 */
package com.syriren.makani.navigation

import com.syriren.makani.domain.map.Bearing
import com.syriren.makani.domain.map.Location
import kotlinx.coroutines.flow.collect

class NavigationScreenObserveOffRouteEvents1 (
  private val screen: NavigationScreen,
  private val onEvent: suspend (Pair<Location, Bearing>) -> Unit,
) {
  suspend operator fun invoke() {
    screen.interactor.pause().collect {
      onEvent(it)
    }
  }
}
