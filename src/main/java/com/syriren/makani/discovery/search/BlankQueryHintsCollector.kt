/*
 * Forwards GetHints events to the wrapped collector only when the query is empty or
 * whitespace-only.
 */
package com.syriren.makani.discovery.search

import kotlinx.coroutines.flow.FlowCollector

class BlankQueryHintsCollector(val collector: FlowCollector<SearchEvent.GetHints>) : FlowCollector<SearchEvent.GetHints> {
    override suspend fun emit(value: SearchEvent.GetHints) {
        if (value.query.isBlank()) {
            collector.emit(value)
        }
    }
}
