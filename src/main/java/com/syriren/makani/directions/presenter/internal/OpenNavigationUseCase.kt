package com.syriren.makani.directions.presenter.internal

import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.directions.presenter.DirectionsEvent
import com.syriren.makani.directions.presenter.DirectionsUiModel
import com.syriren.makani.directions.presenter.NavigationRoute
import com.syriren.makani.domain.map.MapEvents
import com.syriren.makani.domain.pin.LocationId
import com.syriren.utils.common.Consumable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Turns each navigate event into a model update carrying the route to open.
 */
class OpenNavigationUseCase(
  private val mapEvents: MapEvents
) : UseCase<DirectionsEvent.Navigate, DirectionsUiModel> {

  override fun transform(events: Flow<DirectionsEvent.Navigate>): Flow<suspend (DirectionsUiModel) -> DirectionsUiModel> = events.map {
    {
      // An empty stops list makes first() throw NoSuchElementException while the route is built.
      next: DirectionsUiModel ->
      next.copy(openNavigation = Consumable(route(next)))
    }
  }

  /**
   * @return the [NavigationRoute] for the stops of [next]. The starting point may be the user's location or a pin;
   *         the user's location is taken from [MapEvents].
   */
  private suspend fun route(next: DirectionsUiModel) =
    NavigationRoute(
      pinIds = next.stops
        .run {
          // Skip the start point when it is the user's location.
          if (first().isLeft()) drop(1)
          else this
        }
        .map {
          // Left stops after the first resolve to the first non-null MapEvents state, suspending
          // until one exists.
          it.fold(
            { LocationId(mapEvents.state.filterNotNull().first()) },
            { it.pinId }
          )
        },
      motionType = next.motionType,
      directionsUuid = next.directions?.mapboxResponse?.uuid,
      selectedPathIndex = next.selectedPathIndex,
      startsWithCurrentUserLocation = next.stops.first().isLeft()
    )
}
