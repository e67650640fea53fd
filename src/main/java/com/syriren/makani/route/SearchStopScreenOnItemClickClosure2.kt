/*
 * Runs when a stop search result is picked: it reports the chosen stop to the directions
 * presenter, then navigates according to where the search screen was opened from. From Directions,
 * it writes the stop's pin id into every DirectionsScreenKey in the history and drops the search
 * screen. From EditRoute, it hands a new EditRouteScreenKey to the backstack.
 */
package com.syriren.makani.route

import arrow.core.Either
import com.syriren.makani.common.replaceItem
import com.syriren.makani.common.simplestack.getHistory
import com.syriren.makani.common.simplestack.getViewBackstack
import com.syriren.makani.directions.presenter.DirectionsEvent
import com.syriren.makani.domain.navigation.Stop
import com.zhuinden.simplestack.StateChange
import kotlinx.coroutines.CoroutineScope

internal class SearchStopScreenOnItemClickClosure2(
  private val screen: SearchStopScreen,
  private val either: Either<*, Stop>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Sent before any navigation, with the Either passed through unchanged.
    screen.directionsPresenter.value.sendEvents(DirectionsEvent.AddStop(either, screen.screenKey.stopIndex))
    when (screen.screenKey.source) {
      SearchStopScreenKey.Source.Directions -> {
        val backstack = getViewBackstack(screen)
        // With stopIndex 1 and a Left Either, orNull yields null, so replaceItem gets index 1 and
        // a null pin id.
        val updateStops = { directionsScreenKey: DirectionsScreenKey ->
          val index = screen.screenKey.stopIndex
          val stop = either.orNull()
          directionsScreenKey.copy(stops = replaceItem(directionsScreenKey.stops, index, stop?.pin?.id))
        }
        // Updates the directions keys and drops everything from this search screen on
        val keys = getHistory(backstack)
          .map { key -> if (key is DirectionsScreenKey) updateStops(key) else key }
          .takeWhile { it !is SearchStopScreenKey }
        // History [Home, Directions, SearchStop] becomes [Home, updated Directions], applied as a
        // backward state change.
        backstack.setHistory(keys, StateChange.BACKWARD)
      }
      SearchStopScreenKey.Source.EditRoute -> {
        // The new key reuses this screen's presenterKey.
        getViewBackstack(screen).m(EditRouteScreenKey(presenterKey = screen.screenKey.presenterKey))
      }
    }
  }
}
