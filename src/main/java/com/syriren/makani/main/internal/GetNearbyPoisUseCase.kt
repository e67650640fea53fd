/*
 * Turns viewport events into reducers that set the pin list to nearby points of interest while
 * keeping selected pins. Each event that passes the movement filter loads nearby POIs once, then
 * re-emits them whenever the repository's observed value changes, adding any non-null value;
 * flatMapLatest cancels that observation when a newer event arrives.
 */
package com.syriren.makani.main.internal

import com.syriren.makani.common.distanceTo
import com.syriren.makani.common.feature.Feature
import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.domain.pin.Pin
import com.syriren.makani.domain.poi.PoiRepository
import com.syriren.makani.domain.poi.toPoiInfo
import com.syriren.makani.main.GetNearbyPoisEvent
import com.syriren.makani.main.MainUiModel
import io.mehow.ruler.Distance
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

internal class GetNearbyPoisUseCase(
    private val poiRepository: PoiRepository,
) : UseCase<GetNearbyPoisEvent, MainUiModel> {

    companion object {
        /**
         * The filter compares with <=, so a corner that moved exactly 250 m still counts as
         * unchanged.
         */
        val minMoveDistance = Distance.ofMeters(250)
    }

    override fun transform(events: Flow<GetNearbyPoisEvent>): Flow<suspend (MainUiModel) -> MainUiModel> = events
        // Skip events while both corners barely moved and the zoom level is unchanged
        .distinctUntilChanged { old, new ->
        old.mapBounds.topLeft.distanceTo(new.mapBounds.topLeft) <= minMoveDistance &&
        old.mapBounds.bottomRight.distanceTo(new.mapBounds.bottomRight) <= minMoveDistance &&
        old.mapBounds.zoom.level == new.mapBounds.zoom.level
    }.flatMapLatest { event ->
        val zoom = event.mapBounds.zoom
        val limit = if (Feature.MoreNearbyPois.isEnabled()) 200L else 20L
        // When zoomed too far out, no query runs, so only the observed value can produce pins.
        val pois = if (zoom.level.isTooFar) emptyList() else poiRepository.findNearbyPois(event.mapBounds, limit)
        poiRepository.observePois().distinctUntilChanged().map { selected ->
            (selected?.let { (pois + it).distinct() } ?: pois)
        }
    }.map { pois ->
        { state ->
            val selectedPins = state.pins.filter { it.isSelected }
            val selectedPoiIds = selectedPins.map(Pin::id)
            // Nearby POIs whose id matches a selected pin are dropped so the selected pin, placed
            // last, is not duplicated.
            val nonselectedNearbyPins = pois.filter { it.id !in selectedPoiIds }
                .map { poi -> poi.toPoiInfo() }
            state.copy(
                pins = nonselectedNearbyPins + selectedPins
            )
        }
    }
}
