/*
 * Adapts a use case that accepts only navigate events to the presenter's full event stream. The
 * result is a flow of model-update functions.
 */
package com.syriren.makani.directions.presenter

import com.syriren.makani.common.usecase.UseCase
import kotlinx.coroutines.flow.Flow

// Passes the use case only the Navigate events, through NavigateEventFlow.
internal class DirectionsPresenterUseCasesClosure3(
    private val useCase: UseCase<DirectionsEvent.Navigate, DirectionsUiModel>,
) : (Flow<DirectionsEvent>) -> Flow<suspend (DirectionsUiModel) -> DirectionsUiModel> {
    /**
     * The cast is unchecked because NavigateEventFlow is declared as Flow<Any?>. Its collector
     * lets through only DirectionsEvent.Navigate values.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(flow: Flow<DirectionsEvent>): Flow<suspend (DirectionsUiModel) -> DirectionsUiModel> =
        useCase.transform(NavigateEventFlow(flow) as Flow<DirectionsEvent.Navigate>)
}
