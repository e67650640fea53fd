/*
 * Maps each GetHints event of source to an inner flow that shows default hints from useCase. The
 * event itself is not used, and the inner flows are emitted without being collected.
 */
package com.syriren.makani.discovery.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GetHintsUseCaseTransformInlinedMapClosure(
  val source: Flow<SearchEvent.GetHints>,
  val useCase: GetHintsUseCase
) : Flow<Flow<suspend (SearchUiModel) -> SearchUiModel>> {
  override suspend fun collect(collector: FlowCollector<Flow<suspend (SearchUiModel) -> SearchUiModel>>) {
    source.collect(ShowDefaultHintsCollector(collector, useCase))
  }
}
