/*
 * Turns each move-stop event into a function that relocates one stop in a model's stops list and
 * returns an updated copy.
 */
package com.syriren.makani.directions.presenter.internal

import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.directions.presenter.DirectionsEvent
import com.syriren.makani.directions.presenter.DirectionsUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Moves a stop to another position in the stops list.
 */
object MoveDestinationUseCase : UseCase<DirectionsEvent.MoveStop, DirectionsUiModel> {
  override fun transform(events: Flow<DirectionsEvent.MoveStop>): Flow<suspend (DirectionsUiModel) -> DirectionsUiModel> = events.map { (from, to) ->
    { model ->
      val newStops = model.stops.toMutableList()
      // Removing first shifts later stops left, so `to` indexes the shortened list: [A,B,C] with
      // from 0 and to 2 gives [B,C,A]. An out-of-range index throws.
      newStops.add(to, newStops.removeAt(from))
      model.copy(stops = newStops)
    }
  }
}
