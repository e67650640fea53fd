/*
 * A sealed interface, so a when over it can cover Loading, ClosedFromNotification and Progress
 * exhaustively without an else branch.
 */
package com.syriren.makani.map.interactors.navigation

import com.syriren.makani.domain.map.Bearing
import io.mehow.ruler.Distance
import org.threeten.bp.Duration

sealed interface NavigationUpdate {
  object Loading : NavigationUpdate
  object ClosedFromNotification : NavigationUpdate

  /**
   * Carries remaining leg and total distance, remaining leg time, the next step and the waypoint
   * count; stepBearing may be null.
   */
  data class Progress(
    val stepBearing: Bearing?,
    val remainingLegDistance: Distance,
    val remainingDistance: Distance,
    val remainingLegDuration: Duration,
    val nextStep: NextStep,
    val remainingWaypoints: Int
  ) : NavigationUpdate
}
