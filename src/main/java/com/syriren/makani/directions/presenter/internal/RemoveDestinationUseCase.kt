/*
 * Turns each remove-stop event into a reducer that drops the stop at the event's index from the
 * current model's stop list and leaves every other field of the model unchanged.
 */
package com.syriren.makani.directions.presenter.internal

import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.directions.presenter.DirectionsEvent
import com.syriren.makani.directions.presenter.DirectionsUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

object RemoveDestinationUseCase : UseCase<DirectionsEvent.RemoveStop, DirectionsUiModel> {
    override fun transform(events: Flow<DirectionsEvent.RemoveStop>):
            Flow<suspend (DirectionsUiModel) -> DirectionsUiModel> {
        return events
            .map<DirectionsEvent.RemoveStop, suspend (DirectionsUiModel) -> DirectionsUiModel> { event ->
                { state ->
                    val newStops = state.stops.toMutableList()
                    // For stops [A, B, C] and index 1 the result is [A, C], and later stops shift
                    // down one place; an index outside 0 until size makes removeAt throw.
                    newStops.removeAt(event.index)
                    state.copy(stops = newStops)
                }
            }
    }
}
