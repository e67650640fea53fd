/*
 * Works out whether the next stop lies to the user's left or right, relative to the heading of the
 * current route step. The result is emitted as a reducer that updates nextStopDirection on the
 * navigation UI model. flatMapLatest drops a pending lookup when a newer event arrives. Each event
 * takes a single non-null location from mapEvents.state and resolves the stop's coordinates, and a
 * direction equal to the previous one is not emitted.
 */
package com.syriren.makani.navigation.presenter

import com.syriren.makani.common.bearingTo
import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.domain.map.MapEvents
import com.syriren.makani.domain.navigation.StopDirection
import com.syriren.makani.domain.pin.LocationId
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.PoiRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

class GetStopDirectionUseCase(
    private val mapEvents: MapEvents,
    private val poiRepository: PoiRepository
) :
    UseCase<StopProximityEvent, NavigationUiModel> {

    override fun handle(events: Flow<StopProximityEvent>): Flow<suspend NavigationUiModel.() -> NavigationUiModel> {
        val stopDirection = events.flatMapLatest { (stop, stepBearing) ->
            // From where the user is as the stop comes near: the stop reached is not followed to later locations
            mapEvents.state.filterNotNull().take(1).map { location ->
                if (stepBearing == null) return@map StopDirection.Unknown
                // A PoiId absent from poiRepository yields a null location and so Unknown.
                val pinLocation = when (stop) {
                    is PoiId -> poiRepository.getPoi(stop)?.location
                    is LocationId -> stop.location
                }

                pinLocation?.let { location.bearingTo(it) }?.let { stopBearing ->
                    val deviceDeflection = 360.0 - stepBearing.value
                    val relativeBearing = (deviceDeflection + stopBearing) % 360

                    // toInt truncates, so 180.7 counts as Right; any value outside 0..360, such as
                    // a negative one, falls to Unknown.
                    when (relativeBearing.toInt()) {
                        in 0..180 -> StopDirection.Right
                        in 181..360 -> StopDirection.Left
                        else -> StopDirection.Unknown
                    }
                } ?: StopDirection.Unknown
            }
        }.distinctUntilChanged()

        // The reducer copies the model, changing only nextStopDirection.
        return stopDirection.map { { copy(nextStopDirection = it) } }
    }
}
