/*
 * Forwards search-results events downstream, storing each load event on the presenter and
 * replacing a retry with the stored one.
 */
package com.syriren.makani.searchresults

import kotlinx.coroutines.flow.FlowCollector

internal class TransformedEventsCollector(
    private val collector: FlowCollector<SearchResultsEvent>,
    private val presenter: SearchResultsPresenter,
) : FlowCollector<SearchResultsEvent> {

    override suspend fun emit(value: SearchResultsEvent) {
        // Retry replays the last load event; load events are remembered for that.
        val event = when (value) {
            Retry -> presenter.lastLoadEvent
            is SaveHistory -> value
            is LoadEvent -> {
                presenter.lastLoadEvent = value
                value
            }
        }
        // A Retry that arrives before any load event resolves to null and is dropped instead of
        // being forwarded.
        if (event != null) {
            collector.emit(event)
        }
    }
}
