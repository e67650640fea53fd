package com.syriren.makani.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the hint requests whose query is not blank.
class GetHintsUseCaseTransformInlinedFilterClosure2(
    val upstream: Flow<SearchEvent.GetHints>
) : Flow<SearchEvent.GetHints> {
    override suspend fun collect(collector: FlowCollector<SearchEvent.GetHints>) {
        upstream.collect { hints ->
            if (!hints.query.isBlank()) {
                // Exact complement of the blank filter, so every request passes exactly one of the
                // two.
                collector.emit(hints)
            }
        }
    }
}
