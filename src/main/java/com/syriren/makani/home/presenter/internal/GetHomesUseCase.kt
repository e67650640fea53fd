/*
 * Turns map events into a stream of functions that update the map's UI model with homes. Only
 * GetHomes events get through, and one whose bounds equal the previous request's is dropped. Each
 * request then passes through the closure transform, and every result emits two updates in order:
 * first a reset of a failed state to Pending, then the fetch result. Because transformLatest is
 * used, a newer request cancels a fetch that is still running.
 */
package com.syriren.makani.home.presenter.internal

import com.syriren.makani.domain.LoadingState
import com.syriren.makani.domain.home.HomeRepository
import com.syriren.makani.home.presenter.GetHomes
import com.syriren.makani.home.presenter.HomeMapEvent
import com.syriren.makani.home.presenter.HomeMapUiModel
import com.syriren.utils.common.Response
import io.mehow.ruler.Distance
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.transformLatest

internal class GetHomesUseCase(
    private val repository: HomeRepository,
) : MapEventUseCase<HomeMapEvent> {

    /**
     * The closure receives the whole unfiltered event flow, not just the GetHomes events.
     */
    override fun transform(
        flow: Flow<HomeMapEvent>,
    ): Flow<suspend (HomeMapUiModel) -> HomeMapUiModel> = flow
        .filterIsInstance<GetHomes>()
        .distinctUntilChangedBy { it.bounds }
        .transformLatest(GetHomesUseCaseTransformInlinedFlatMapLatestClosure(flow))
        .transformLatest { homes ->
            emit(loadingHomes())
            // If a newer request arrives while this suspends, the block is cancelled and its
            // update is never emitted.
            emit(fetchHomes(homes))
        }

    // Moves a failed homes state back to pending before a new fetch starts.
    private fun loadingHomes(): suspend (HomeMapUiModel) -> HomeMapUiModel = { model ->
        when (model.homesLoadingState) {
            is LoadingState.Fail -> model.copy(
                homesLoadingState = LoadingState.Pending,
            )
            else -> model
        }
    }

    /**
     * The zoom check comes before any repository call. At rawZoomLevel 15.5 no request is made and
     * the homes list is cleared; at 16.0 a fetch runs. A failure only sets the state to Fail and
     * keeps the homes already shown.
     */
    private suspend fun fetchHomes(homes: GetHomes): suspend (HomeMapUiModel) -> HomeMapUiModel {
        // Below this zoom level no homes are requested and the shown list is cleared.
        if (homes.rawZoomLevel < 16.0) {
            return GetHomesUseCaseUpdateHomesInfoClosure(emptyList())
        }
        // The query uses only the centre of the bounds, not their extent.
        return when (val response = repository.fetchHomeNear(homes.bounds.center)) {
            is Response.Success -> GetHomesUseCaseUpdateHomesInfoClosure(response.value)
            is Response.Failure -> { model ->
                model.copy(
                    homesLoadingState = LoadingState.Fail(),
                )
            }
        }
    }

    companion object {
        internal val radius = Distance.f(25L)
    }
}
