/*
 * Feeds route events into a collector as UI updates, one update per route, through
 * RouteUpdateCollector.
 */
package com.syriren.makani.directions.presenter.internal

import com.syriren.makani.directions.presenter.DirectionsEvent
import com.syriren.makani.directions.presenter.DirectionsUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RouteUpdates(
  private val routes: Flow<DirectionsEvent.Route>,
  private val useCase: DirectionsUseCase,
) {
  suspend fun collectTo(collector: FlowCollector<DirectionsUiModel.Update>) {
    // Suspends until the route flow completes, and each call starts a new collection of routes.
    routes.collect(RouteUpdateCollector(collector, useCase))
  }
}
