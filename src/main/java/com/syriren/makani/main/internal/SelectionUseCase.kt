/*
 * Turns selection events into reducers, each a suspend function that takes the current MainUiModel
 * and returns a copy with changed pins. flatMapLatest cancels the previous event's flow when a new
 * event arrives, so only the latest POI selection keeps observing the repository. A deselect drops
 * or unselects pins by id. A POI selection replaces or appends a pin. A location selection adds
 * the location through the favorites repository and appends the pin it returns.
 */
package com.syriren.makani.main.internal

import android.util.Log
import com.syriren.logger.Logger
import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.domain.favorite.FavoritesRepository
import com.syriren.makani.domain.pin.CustomLocation
import com.syriren.makani.domain.pin.PoiInfo
import com.syriren.makani.domain.poi.Poi
import com.syriren.makani.domain.poi.PoiRepository
import com.syriren.makani.domain.poi.toPoiInfo
import com.syriren.makani.main.DeselectEvent
import com.syriren.makani.main.MainUiModel
import com.syriren.makani.main.SelectLocationEvent
import com.syriren.makani.main.SelectPoiEvent
import com.syriren.makani.main.SelectionEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform

internal class SelectionUseCase(
    internal val poiRepository: PoiRepository,
    private val favoritesRepository: FavoritesRepository
) : UseCase<SelectionEvent, MainUiModel> {
    /**
     * buffer(0) gives a channel with no capacity, so each reducer is handed over only when the
     * collector takes it.
     */
    override fun transform(events: Flow<SelectionEvent>): Flow<suspend MainUiModel.() -> MainUiModel> = events
        .flatMapLatest {
            when (it) {
                is DeselectEvent -> deselect(it)
                is SelectPoiEvent -> poiRepository.selectById(it.id).selectAndObservePoi(it)
                is SelectLocationEvent -> selectLocation(it)
            }
        }
        .buffer(0)

    private fun deselect(event: DeselectEvent): Flow<suspend MainUiModel.() -> MainUiModel> = flow {
        emit {
            // Custom locations match on locationId and POIs on id; with event id 5, pins [custom
            // 5, POI 5 selected] become [POI 5 unselected].
            this.copy(pins = pins
                .filterNot { it is CustomLocation && it.locationId == event.id }
                .map {
                    if (it is PoiInfo && it.id == event.id) {
                        it.copy(isSelected = false)
                    } else {
                        it
                    }
                })
        }
    }

    /**
     * A null Poi is passed on as null, which makes the reducer log and keep the model.
     */
    private fun Flow<Poi?>.selectAndObservePoi(
        event: SelectPoiEvent
    ): Flow<suspend MainUiModel.() -> MainUiModel> =
        map { optionalItem -> optionalItem?.let { it.toPoiInfo(selected = true) } }
            .transform<PoiInfo?, suspend MainUiModel.() -> MainUiModel> { item ->
                emit { applyPoiSelection(item, event) }
            }

    // Replaces an already pinned POI or appends it; keeps the model unchanged when the POI is missing.
    private fun MainUiModel.applyPoiSelection(poi: PoiInfo?, selectEvent: SelectPoiEvent) =
        poi?.let { item ->
            copy(pins = when (pins.any { existing -> existing.id == item.id }) {
                // With pin ids [1, 2], item 2 replaces the old pin at its position, while item 3
                // gives [1, 2, 3].
                true -> pins.map { old -> if (old.id == item.id) item else old }
                false -> pins + item
            })
        } ?: run {
            // The check keeps the message from being built when INFO logging is off.
            if (Logger.isLoggable(Log.INFO, null)) {
                Logger.log(Log.INFO, null, null, "Failed to find a POI scheduled for selection. ${selectEvent.id}.")
            }
            this
        }

    private fun selectLocation(event: SelectLocationEvent): Flow<suspend MainUiModel.() -> MainUiModel> = flow {
        emit {
            // This call runs only when the collector applies the reducer. The pin is appended
            // without checking for duplicates.
            val poi = favoritesRepository.addLocation(event.location)

            copy(pins = pins + poi)
        }
    }
}
