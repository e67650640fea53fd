/*
 * Maps each route event to the pin ID of its first stop.
 */
package com.syriren.makani.directions.presenter.internal

import com.syriren.makani.directions.presenter.DirectionsEvent
import com.syriren.makani.domain.pin.PinId
import kotlinx.coroutines.flow.FlowCollector

internal class RouteStopCollector(private val collector: FlowCollector<PinId>) :
  FlowCollector<DirectionsEvent.Route> {
  override suspend fun emit(value: DirectionsEvent.Route) {
    val (stops) = value
    // The stop list must not be empty, because first() throws NoSuchElementException on an empty
    // list.
    collector.emit(stops.first())
  }
}
