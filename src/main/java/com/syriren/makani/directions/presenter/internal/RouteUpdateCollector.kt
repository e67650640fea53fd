/*
 * Converts each route event into a UI update that the use case builds from the route's later stops
 * and its motion.
 */
package com.syriren.makani.directions.presenter.internal

import com.syriren.makani.directions.presenter.DirectionsEvent
import com.syriren.makani.directions.presenter.DirectionsUiModel
import kotlinx.coroutines.flow.FlowCollector

internal class RouteUpdateCollector(
  private val collector: FlowCollector<DirectionsUiModel.Update>,
  private val useCase: DirectionsUseCase,
) : FlowCollector<DirectionsEvent.Route> {
  override suspend fun emit(value: DirectionsEvent.Route) {
    val (stops, motion) = value
    // Skips the first stop, so stops [s, a, b] look up destinations for [a, b], and a single stop
    // gives an empty list.
    val points = useCase.getDestinations(stops.drop(1))
    collector.emit(useCase.points(points, motion))
  }
}
