/*
 * Turns each AddStop event into a reducer that writes the event's stop into the model's stops. An
 * index past the last slot appends the stop and keeps only the last five stops. Any other index
 * replaces the stop at that position.
 */
package com.syriren.makani.directions.presenter.internal

import com.syriren.makani.common.replaceItem
import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.directions.presenter.DirectionsEvent
import com.syriren.makani.directions.presenter.DirectionsUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

object AddDestinationUseCase : UseCase<DirectionsEvent.AddStop, DirectionsUiModel> {
    override fun transform(events: Flow<DirectionsEvent.AddStop>): Flow<suspend (DirectionsUiModel) -> DirectionsUiModel> {
        // The reducer checks the size of the model it receives. With five stops (lastIndex 4),
        // index 5 makes six, and takeLast(5) then drops the first stop.
        return events.map<DirectionsEvent.AddStop, suspend (DirectionsUiModel) -> DirectionsUiModel> { event ->
            // a stop that is not a pin stands for the user's location
            val stop = event.stop.mapLeft { DirectionsUiModel.UserLocation };
            { model ->
                model.copy(
                    stops = if (model.stops.lastIndex < event.index) {
                        (model.stops + stop).takeLast(5)
                    } else {
                        // Overwriting a slot keeps the list length unchanged, so the five-stop cap
                        // is not applied here.
                        model.stops.replaceItem(event.index, stop)
                    }
                )
            }
        }
    }
}
