/*
 * Wraps a flow so that a collector sees only its Route events, filtered by RouteEventCollector.
 */
package com.syriren.makani.directions.presenter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RouteEventFlow(val delegate: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        delegate.collect(RouteEventCollector(collector))
    }

}
