/*
 * Inspects one navigation update and reacts to it. Arriving near the destination ends the route; a
 * stop that is nearby is reported to the presenter. Only Progress updates are handled, and any
 * other update returns at once.
 */
package com.syriren.makani.navigation

import com.syriren.makani.map.interactors.navigation.ManeuverType
import com.syriren.makani.map.interactors.navigation.NavigationUpdate
import com.syriren.makani.navigation.presenter.StopProximityEvent

class NavigationScreenDetectRouteEvents1 (
  private val update: NavigationUpdate,
  private val screen: NavigationScreen,
  private val onRouteEnd: () -> Unit,
) {
  suspend operator fun invoke() {
    val updatedValue = update
    if (updatedValue !is NavigationUpdate.Progress) {
      return
    }

    with(updatedValue) {
      // An Arrive or Unknown maneuver within the screen's threshold calls onRouteEnd and skips the
      // stop check.
      if (nextStep.maneuverType in arrayOf(ManeuverType.Arrive, ManeuverType.Unknown) &&
        screen.isWithinThreshold(remainingDistance)
      ) {
        return onRouteEnd()
      }

      // Notify the presenter when the next stop is near
      if (remainingWaypoints != 1 &&
        remainingWaypoints <= screen.getRouteKey().pins.size &&
        screen.isWithinThreshold(remainingLegDistance)
      ) {
        screen.presenter.sendEvent(
          StopProximityEvent(
            pinId = screen.getRouteKey().pins.first(),
            bearing = stepBearing,
          ),
        )
      }
    }
  }
}
