/*
 * Turns every update of the stored search results from searchRepository into a state reducer that
 * rebuilds SearchUiModel.history.
 */
package com.syriren.makani.discovery.search

import com.syriren.makani.common.usecase.UseCase
import com.syriren.makani.domain.map.MapEvents
import com.syriren.makani.domain.search.SearchRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetHistoryUseCase(
  val searchRepository: SearchRepository,
  val mapEvents: MapEvents,
  val searchHintFactory: SearchHintFactory
) : UseCase<SearchEvent, SearchUiModel> {

  /**
   * The events argument is ignored. A null result list becomes an empty list before it reaches
   * HistoryUpdatesFlow, so the reducer never sees null.
   */
  override fun transform(
    events: Flow<SearchEvent>
  ): Flow<suspend (SearchUiModel) -> SearchUiModel> =
    HistoryUpdatesFlow(searchRepository.observeResults().map { it.orEmpty() }, this)
}
