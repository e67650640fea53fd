/*
 * Maps each restore event to a reducer that replaces the current stop list with one entry per
 * stored id. Each id is resolved through the injected suspend lookup only when the reducer runs.
 * Each entry is an Either: Right holds a found stop, and Left holds the user-location marker.
 */
package com.syriren.makani.directions.presenter.internal

import arrow.core.Either
import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.directions.presenter.DirectionsEvent
import com.syriren.makani.directions.presenter.DirectionsUiModel
import com.syriren.makani.domain.navigation.Stop
import com.syriren.makani.domain.pin.PinId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RestoreStopsUseCase(private val getStop: suspend (PinId) -> Stop?) : UseCase<DirectionsEvent.RestoreStops, DirectionsUiModel> {
    override fun transform(events: Flow<DirectionsEvent.RestoreStops>):
            Flow<suspend (DirectionsUiModel) -> DirectionsUiModel> {


        return events
            .map<DirectionsEvent.RestoreStops, suspend (DirectionsUiModel) -> DirectionsUiModel> { event: DirectionsEvent.RestoreStops ->
                { state ->

                    state.copy(
                        stops = event.stopIds.map { stopId ->
                            val stop = stopId?.let { getStop(it) }
                            // A missing id or an unresolved stop falls back to the user's location
                            if (stop == null) Either.Left(DirectionsUiModel.UserLocation) else Either.Right(stop)
                        })
                }
            }
    }
}
