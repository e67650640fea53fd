package com.syriren.makani.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

// Maps every hint request to the flow of search results for its query.
class GetHintsUseCaseTransformInlinedMapClosure2(
    val upstream: Flow<SearchEvent.GetHints>,
    val useCase: GetHintsUseCase
) : Flow<Flow<suspend (SearchUiModel) -> SearchUiModel>> {
    override suspend fun collect(collector: FlowCollector<Flow<suspend (SearchUiModel) -> SearchUiModel>>) {
        // Each request becomes its own cold flow that captures it and searches only when
        // collected.
        upstream.collect { hints ->
            collector.emit(flow(GetHintsUseCaseSearchClosure(useCase, hints)))
        }
    }
}
