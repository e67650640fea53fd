/*
 * Wraps a downstream collector and forwards each DirectionsEvent.SelectRoute value to it. All
 * other values, including null, are dropped.
 */
package com.syriren.makani.directions.presenter

import kotlinx.coroutines.flow.FlowCollector

// Passes on only select-route events.
class SelectRouteEventCollector(
    val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is DirectionsEvent.SelectRoute) {
            collector.emit(value)
        }
    }

}
