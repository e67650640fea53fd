/*
 * Ignores the incoming event flow and maps each location emitted by mapEvents.state, including
 * null, into an update that stores it as the model's userLocation.
 */
package com.syriren.makani.home.presenter.internal

import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.map.MapEvents
import com.syriren.makani.home.presenter.HomeMapEvent
import com.syriren.makani.home.presenter.HomeMapUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class UserLocationUseCase(
    private val mapEvents: MapEvents,
) : MapEventUseCase<HomeMapEvent> {

    /**
     * The flow argument is unused; emissions come only from mapEvents.state.
     */
    override fun transform(flow: Flow<HomeMapEvent>) =
        mapEvents.state.map<Location?, suspend (HomeMapUiModel) -> HomeMapUiModel> { location ->
            { it.copy(userLocation = location) }
        }
}
