/*
 * Adapts a use case that accepts only select-route events to the presenter's full event stream.
 * The result is a flow of model-update functions.
 */
package com.syriren.makani.directions.presenter

import com.syriren.makani.common.usecase.UseCase
import kotlinx.coroutines.flow.Flow

// Passes the use case only the SelectRoute events, through SelectRouteEventFlow.
internal class DirectionsPresenterUseCasesClosure4(
    private val useCase: UseCase<DirectionsEvent.SelectRoute, DirectionsUiModel>,
) : (Flow<DirectionsEvent>) -> Flow<suspend (DirectionsUiModel) -> DirectionsUiModel> {
    /**
     * The cast is unchecked because SelectRouteEventFlow is declared as Flow<Any?>. Its collector
     * lets through only DirectionsEvent.SelectRoute values.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(flow: Flow<DirectionsEvent>): Flow<suspend (DirectionsUiModel) -> DirectionsUiModel> =
        useCase.transform(SelectRouteEventFlow(flow) as Flow<DirectionsEvent.SelectRoute>)
}
