package com.syriren.makani.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Template flow of an inlined reified filter; it only works once inlined at its call site.
class SearchEventUseCaseHandleInlinedFilterIsInstanceClosure : Flow<Any?> {
  /**
   * Collecting an instance directly always throws, so it never emits any value.
   */
  override suspend fun collect(collector: FlowCollector<Any?>) {
    throw UnsupportedOperationException()
  }
}
