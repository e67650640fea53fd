/*
 * Turns a stream of route events into the pin ID of each route's first stop, collecting the
 * wrapped route flow again on every collection.
 */
package com.syriren.makani.directions.presenter.internal

import com.syriren.makani.directions.presenter.DirectionsEvent
import com.syriren.makani.domain.pin.PinId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PinIdFlow(private val flow: Flow<DirectionsEvent.Route>) : Flow<PinId> {
  override suspend fun collect(collector: FlowCollector<PinId>) {
    flow.collect(RouteStopCollector(collector))
  }
}
