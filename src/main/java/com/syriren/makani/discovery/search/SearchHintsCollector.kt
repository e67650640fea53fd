/*
 * Wraps each GetHints event in a cold inner flow built from useCase and that event. It emits the
 * flow itself, so no search runs until someone collects it.
 */
package com.syriren.makani.discovery.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class SearchHintsCollector(
  val collector: FlowCollector<Flow<suspend (SearchUiModel) -> SearchUiModel>>,
  val useCase: GetHintsUseCase
) : FlowCollector<SearchEvent.GetHints> {
    override suspend fun emit(value: SearchEvent.GetHints) {
        val hints = value
        collector.emit(flow(GetHintsUseCaseSearchClosure(useCase, hints)))
    }
}
