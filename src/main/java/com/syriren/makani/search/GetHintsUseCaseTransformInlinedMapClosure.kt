/*
 * Turns each hint request, ignoring its query, into a new default-hints flow, emitted without
 * flattening.
 */
package com.syriren.makani.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps every hint request to the flow of default hints.
class GetHintsUseCaseTransformInlinedMapClosure(
    val upstream: Flow<SearchEvent.GetHints>,
    val useCase: GetHintsUseCase
) : Flow<Flow<suspend (SearchUiModel) -> SearchUiModel>> {
    override suspend fun collect(collector: FlowCollector<Flow<suspend (SearchUiModel) -> SearchUiModel>>) {
        upstream.collect {
            // The inner flow is cold; hints are built only when downstream collects it.
            collector.emit(useCase.showDefaultHints())
        }
    }
}
