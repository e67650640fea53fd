/*
 * Wraps an event flow so that every collection passes through a TransformedEventsCollector bound
 * to the given presenter.
 */
package com.syriren.makani.searchresults

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TransformedEventsFlow(
    private val upstream: Flow<SearchResultsEvent>,
    private val presenter: SearchResultsPresenter,
) : Flow<SearchResultsEvent> {

    override suspend fun collect(collector: FlowCollector<SearchResultsEvent>) {
        upstream.collect(
            TransformedEventsCollector(collector, presenter)
        )
    }
}
