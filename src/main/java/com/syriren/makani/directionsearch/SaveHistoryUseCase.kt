/*
 * Turns SaveHistory events into repository calls and produces no model updates. Work starts only
 * when the returned flow is collected.
 */
package com.syriren.makani.directionsearch

import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.domain.search.SearchRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SaveHistoryUseCase(val repository: SearchRepository) :
  UseCase<SaveHistory, SearchResultsUiModel> {
  // Emits nothing; only forwards each event's pin to the repository.
  override fun transform(events: Flow<SaveHistory>): Flow<suspend (SearchResultsUiModel) -> SearchResultsUiModel> =
    flow<Nothing> {
      // Each event's pinId goes to removePin in arrival order; since nothing is emitted,
      // collectors receive no reducers.
      events.collect { searchEvent ->
        repository.removePin(searchEvent.pinId)
      }
    }
}
