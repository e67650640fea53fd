/*
 * A flow that turns each history list from source into a SearchUiModel reducer. Every collect call
 * collects source anew through a fresh HistoryUpdatesCollector.
 */
package com.syriren.makani.discovery.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.syriren.makani.domain.search.SearchHint

class HistoryUpdatesFlow(
  val source: Flow<List<SearchHint>>,
  val useCase: GetHistoryUseCase
) : Flow<suspend (SearchUiModel) -> SearchUiModel> {
  override suspend fun collect(collector: FlowCollector<suspend (SearchUiModel) -> SearchUiModel>) {
    source.collect(HistoryUpdatesCollector(collector, useCase))
  }
}
