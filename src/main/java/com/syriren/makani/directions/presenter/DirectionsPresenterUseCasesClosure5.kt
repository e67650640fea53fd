/*
 * Adapts a use case for AddStop events into a function object that turns the presenter's event
 * flow into a flow of suspend reducers from one DirectionsUiModel to the next.
 */
package com.syriren.makani.directions.presenter

import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.common.usecase.handle

import kotlinx.coroutines.flow.Flow

internal class DirectionsPresenterUseCasesClosure5(
    private val useCase: UseCase<DirectionsEvent.AddStop, DirectionsUiModel>,
) : (Flow<DirectionsEvent>) -> Flow<suspend (DirectionsUiModel) -> DirectionsUiModel> {

    /**
     * The whole upstream flow is handed to handle, with AddStop and DirectionsUiModel named
     * explicitly as its type arguments.
     */
    override fun invoke(upstream: Flow<DirectionsEvent>): Flow<suspend (DirectionsUiModel) -> DirectionsUiModel> =
        useCase.handle<DirectionsEvent.AddStop, DirectionsUiModel>(upstream)
}
