/*
 * Wraps a downstream collector and forwards each DirectionsEvent.Route value to it. All other
 * values, including null, are dropped.
 */
package com.syriren.makani.directions.presenter

import kotlinx.coroutines.flow.FlowCollector

// Passes on only route events.
class RouteEventCollector(
    val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is DirectionsEvent.Route) {
            collector.emit(value)
        }
    }

}
