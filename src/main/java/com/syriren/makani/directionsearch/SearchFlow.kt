/*
 * Turns one load event into UI-model transforms and emits them to the collector. An empty query
 * emits one transform and stops. Any other query emits one transform before the lookup and a
 * second one after it, carrying the fetched results, the offline flag and any location parsed from
 * the query.
 */
package com.syriren.makani.directionsearch

import com.syriren.makani.domain.map.Location
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class SearchFlow(
    private val event: LoadEvent,
    private val useCase: SearchUseCase
) {

    suspend fun run(collector: FlowCollector<suspend (SearchResultsUiModel) -> SearchResultsUiModel>) {
        if (event.query.isEmpty()) {
            collector.emit(SearchUseCaseSearchClosure1x1(useCase))
        } else {
            collector.emit(SearchUseCaseSearchClosure1x2(event))
            // A query that parses as a location adds a location result
            val locationResult = Location.parseOrNull(event.query)?.let { location ->
                LocationResult(location)
            }
            // Suspends until the scoped lookup finishes, and yields the result list paired with
            // the offline flag.
            val (results, isOfflineMode) = coroutineScope(SearchUseCaseGetResultsClosure2(useCase, event))
            collector.emit(
                SearchResultsTransform(
                    event = event,
                    useCase = useCase,
                    results = results,
                    locationResult = locationResult,
                    isOfflineMode = isOfflineMode
                )
            )
        }

    }
}
