/*
 * Contract for a use case that converts a flow of one event type into a flow of reducers applied
 * to the home map UI model.
 */
package com.syriren.makani.home.presenter.internal

import com.syriren.makani.home.presenter.HomeMapEvent
import com.syriren.makani.home.presenter.HomeMapUiModel
import kotlinx.coroutines.flow.Flow

interface MapEventUseCase<out EventT : HomeMapEvent> {
   fun transform(upstream: Flow<@UnsafeVariance EventT>): Flow<suspend HomeMapUiModel.() -> HomeMapUiModel>
}
