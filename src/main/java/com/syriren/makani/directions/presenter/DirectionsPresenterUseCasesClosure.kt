/*
 * Adapts a use case that accepts only route events to the presenter's full event stream. The
 * result is a flow of model-update functions.
 */
package com.syriren.makani.directions.presenter

import com.syriren.makani.common.usecase.UseCase
import kotlinx.coroutines.flow.Flow

// Passes the use case only the Route events, through RouteEventFlow.
internal class DirectionsPresenterUseCasesClosure(
    private val useCase: UseCase<DirectionsEvent.Route, DirectionsUiModel>,
) : (Flow<DirectionsEvent>) -> Flow<suspend (DirectionsUiModel) -> DirectionsUiModel> {
    /**
     * The cast is unchecked because RouteEventFlow is declared as Flow<Any?>. Its collector lets
     * through only DirectionsEvent.Route values.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(flow: Flow<DirectionsEvent>): Flow<suspend (DirectionsUiModel) -> DirectionsUiModel> =
        useCase.transform(RouteEventFlow(flow) as Flow<DirectionsEvent.Route>)
}
