/*
 * Handles one load event by building a cold flow that runs SearchFlow for it, then forwards all of
 * its transforms to the outer collector. emitAll suspends until that flow completes.
 */
package com.syriren.makani.directionsearch

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal class SearchUseCaseTransformInlinedFlatMapLatestClosure(
    private val useCase: SearchUseCase
) : suspend (FlowCollector<suspend (SearchResultsUiModel) -> SearchResultsUiModel>, LoadEvent) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<suspend (SearchResultsUiModel) -> SearchResultsUiModel>,
        event: LoadEvent,
    ): Unit = collector.emitAll(flow { SearchFlow(event, useCase).run(this) })
}
