/*
 * Filters a flow of map events down to RetryEvent values whose isHomesError is true. Each
 * collection collects the wrapped flow anew.
 */
package com.syriren.makani.home.presenter.internal

import com.syriren.makani.home.presenter.HomeMapEvent
import com.syriren.makani.home.presenter.RetryEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only retry events that concern the homes.
class GetHomesUseCaseClosure(
    private val flow: Flow<HomeMapEvent>,
) : Flow<HomeMapEvent> {
    override suspend fun collect(collector: FlowCollector<HomeMapEvent>) {
        // Other events are dropped silently, and the upstream waits until each retry has been
        // emitted.
        flow.collect(FlowCollector { value ->
            if (value is RetryEvent && value.isHomesError) collector.emit(value)
        })
    }
}
