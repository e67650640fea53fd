/*
 * Converts a stream of navigation events into update functions for the navigation UI model.
 * Consecutive events with equal stop lists are skipped. For each remaining event, the first stop's
 * work hours and phone number are fetched right away. The emitted lambda resolves every stop into
 * a numbered destination pin only when it is applied to the current model.
 */
package com.syriren.makani.navigation.presenter

import arrow.core.Either
import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.domain.favorite.FavoritesRepository
import com.syriren.makani.domain.icon.ResourceIcon
import com.syriren.makani.domain.pin.LocationId
import com.syriren.makani.domain.pin.Pin
import com.syriren.makani.domain.pin.PinId
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.PoiRepository
import com.syriren.makani.domain.poi.WorkHours
import com.syriren.makani.domain.poi.toPoiInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transform

internal class GetPinUseCase(
    private val poiRepository: PoiRepository,
    private val favoritesRepository: FavoritesRepository
) : UseCase<NavigateEvent, NavigationUiModel> {

    override fun transform(events: Flow<NavigateEvent>): Flow<suspend NavigationUiModel.() -> NavigationUiModel> =
        events
            .distinctUntilChanged { old, new -> old.stops == new.stops }
            .transform<NavigateEvent, suspend NavigationUiModel.() -> NavigationUiModel> { event ->
                // Place info is only loaded for the first stop
                val (workHours, phoneNumber) = getPlaceInfo(event.stops.first())
                emit {
                    // Read from the model the lambda is applied to, before copy replaces its pins.
                    val currentIds = pins.map { it.id }

                    copy(
                        // Create ui model based on the new stops
                        pins = event.stops.mapIndexedNotNull { index, stop ->
                            stop.toDestinationPin(index + 1)
                        },
                        destinationPhoneNumber = phoneNumber,
                        destinationWorkHours = workHours,
                        // Set when the new stops are the same as the current pins
                        isReRouting = currentIds.isNotEmpty() && event.stops == currentIds
                    )
                }
            }

    /**
     * Gives null hours and an empty phone number when the POI is not found or the stop is a
     * LocationId.
     */
    private suspend fun getPlaceInfo(stop: PinId): Pair<WorkHours?, String> {
        return when (stop) {
            is PoiId -> {
                val poi = poiRepository.getPoi(stop)
                Pair(poi?.workHours, poi?.phoneNumber ?: "")
            }

            is LocationId -> Pair(null, "") // Still don't have data
        }
    }

    /**
     * A LocationId always yields the pin returned by addLocation, while a PoiId yields null when
     * getPoi finds nothing.
     */
    private suspend fun PinId.toDestinationPin(index: Int): Pin? {
        return when (this) {
            is PoiId -> poiRepository.getPoi(this)?.toPoiInfo()
                ?.copy(icon = Either.Right(ResourceIcon.Destination(index)))

            is LocationId -> favoritesRepository.addLocation(location)
                .copy(icon = Either.Right(ResourceIcon.Destination(index)))
        }
    }

}
