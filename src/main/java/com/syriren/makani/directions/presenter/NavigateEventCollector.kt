/*
 * Wraps a downstream collector and forwards each DirectionsEvent.Navigate value to it. All other
 * values, including null, are dropped.
 */
package com.syriren.makani.directions.presenter

import kotlinx.coroutines.flow.FlowCollector

// Passes on only navigate events.
class NavigateEventCollector(
    val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is DirectionsEvent.Navigate) {
            collector.emit(value)
        }
    }

}
