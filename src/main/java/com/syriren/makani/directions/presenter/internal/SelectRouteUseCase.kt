/*
 * Turns route-selection events into suspend reducers that set the selected path index of the
 * directions UI model. Each event maps to one reducer, which the caller applies to the current
 * model.
 */
package com.syriren.makani.directions.presenter.internal

import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.directions.presenter.DirectionsEvent
import com.syriren.makani.directions.presenter.DirectionsUiModel
import com.syriren.makani.domain.map.Path
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Holds no state, so one shared instance serves every event stream.
 */
internal object SelectRouteUseCase :
    UseCase<DirectionsEvent.SelectRoute, DirectionsUiModel> {

    /**
     * Only Path.Detailed entries can match. Null directions or paths keep the old index, as does a
     * miss, where indexOfFirst returns -1.
     */
    override fun transform(
        events: Flow<DirectionsEvent.SelectRoute>
    ): Flow<suspend (DirectionsUiModel) -> DirectionsUiModel> =
        events.map { event -> selectRoute(event) }

    // Selects the route whose encoded path matches the event; keeps the current selection if none does.
    private fun selectRoute(
        event: DirectionsEvent.SelectRoute
    ): suspend (DirectionsUiModel) -> DirectionsUiModel =
        { model ->
            model.copy(
                selectedPathIndex = model.directions?.paths?.indexOfFirst { path ->
                    (path as? Path.Detailed)?.encodedPath == event.encodedPath
                }?.takeIf { it >= 0 } ?: model.selectedPathIndex,
            )
        }
}
