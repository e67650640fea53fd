/*
 * Turns a stream of POI detail events into a stream of UI models by merging two sources of reducer
 * functions: user location updates from map events, and POI data for the most recent event's id.
 * Each reducer is applied in arrival order, and unchanged models are dropped. A POI already
 * present in the repository is applied directly; otherwise the model is marked pending, the POI is
 * fetched, and the response is mapped onto the model.
 */
package com.syriren.makani.poi

import com.syriren.makani.domain.LoadingState
import com.syriren.makani.domain.map.MapEvents
import com.syriren.makani.domain.poi.Poi
import com.syriren.makani.domain.poi.PoiRepository
import com.syriren.presentation.Presenter
import com.syriren.utils.common.Consumable
import com.syriren.utils.common.Response
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.transform

internal class PoiDetailsPresenter @Inject constructor(
    internal val poiRepository: PoiRepository,
    private val mapEvents: MapEvents
) : Presenter<PoiDetailsEvent, PoiDetailsUiModel>() {

    override fun transform(events: Flow<PoiDetailsEvent>): Flow<PoiDetailsUiModel> {
        // flatMapLatest cancels observation of the previous POI id when a new event arrives, so a
        // fetch still in progress for an old id is abandoned; buffer(0) makes each reducer wait
        // until the fold takes it.
        val pendingReducers = listOf(
            locationUpdates(),
            events.flatMapLatest { observePoiDetails(it) }.buffer(0)
        )
        val reductions = pendingReducers.merge()
        // Each emitted reducer is applied to the latest model, starting from an empty one.
        return reductions.runningFold(PoiDetailsUiModel()) { model, reducer -> reducer(model) }
            .distinctUntilChanged()
    }

    private fun locationUpdates(): Flow<suspend (PoiDetailsUiModel) -> PoiDetailsUiModel> = mapEvents.state.map { location ->
        { model -> model.copy(userLocation = location) }
    }

    private fun observePoiDetails(event: PoiDetailsEvent): Flow<suspend (PoiDetailsUiModel) -> PoiDetailsUiModel> =
        poiRepository.observePoi(event.poiId).transform { currentPoi ->
            if (currentPoi != null) {
                emit({ model -> model.withPoi(currentPoi) })
            } else {
                // Emitted before the suspending fetch so the model shows loading while it runs.
                emit { model -> model.copy(loadingState = LoadingState.Pending) }
                val result = poiRepository.fetchPoi(event.poiId)
                emit { model -> model.applyResponse(result) }
            }
        }

    /**
     * A 404 clears the POI and counts as finished, not failed; any other HTTP code, such as 500,
     * keeps the current POI and marks the load failed.
     */
    private fun PoiDetailsUiModel.applyResponse(response: Response<*>): PoiDetailsUiModel = when (response) {
        is Response.Success -> withPoi(response.value as Poi)
        is Response.Failure.Http -> copy(
            poi = if (response.code == 404) null else poi,
            loadingState = if (response.code == 404) LoadingState.Done else LoadingState.Fail()
        )
        is Response.Failure.Network -> copy(loadingState = LoadingState.Fail())
    }

    /**
     * The map is re-centred only when the POI id changes: with current id 7, a new POI with id 7
     * keeps the existing centerTo, while id 8 gets a new Consumable.
     */
    private fun PoiDetailsUiModel.withPoi(poi: Poi): PoiDetailsUiModel = copy(
        poi = poi,
        centerTo = if (this.poi != null && this.poi?.id == poi.id) centerTo else Consumable(poi.location),
        loadingState = LoadingState.Done
    )
}
