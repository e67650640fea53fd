/*
 * Maps each continue event, in arrival order, to a reducer that clears the model's
 * nextStopDirection.
 */
package com.syriren.makani.navigation.presenter

import com.syriren.makani.common.usecase.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ContinueUseCase : UseCase<ContinueEvent, NavigationUiModel> {
    override fun transform(
        events: Flow<ContinueEvent>
    ): Flow<(suspend NavigationUiModel.() -> NavigationUiModel)> {
        return flow {
            events.collect {
                // The event's contents are ignored, so duplicate events just set the already-null
                // direction to null again.
                emit { copy(nextStopDirection = null) }
            }
        }
    }
}
