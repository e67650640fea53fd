/*
 * For each history list, emits a reducer that replaces the state's history with an optional header
 * followed by the list converted to search items.
 */
package com.syriren.makani.discovery.search

import com.syriren.makani.domain.search.SearchHint
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class HistoryUpdatesCollector(val collector: FlowCollector<suspend (SearchUiModel) -> SearchUiModel>, val useCase: GetHistoryUseCase
) : FlowCollector<List<SearchHint>> {
    override suspend fun emit(value: List<SearchHint>) {
        val history = value
        // The map state is read with first() each time the reducer runs, not when this list
        // arrives.
        collector.emit({ state ->
          // The header is only shown above a non-empty history
          state.copy(
            history = listOfNotNull(
              if (history.isNotEmpty()) {
                useCase.searchHintFactory.createHistoryHeader()
              } else {
                null
              }
            ) + history.toSearchItems(useCase.mapEvents.state.first())
          )
        })
    }
}
