/*
 * A flow that yields only the blank-query GetHints events of source, by wrapping each downstream
 * collector in a BlankQueryHintsCollector.
 */
package com.syriren.makani.discovery.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetHintsUseCaseTransformInlinedFilterClosure(
  val source: Flow<SearchEvent.GetHints>
) : Flow<SearchEvent.GetHints> {
  override suspend fun collect(collector: FlowCollector<SearchEvent.GetHints>) {
    source.collect(BlankQueryHintsCollector(collector))
  }
}
