package com.syriren.makani.home.presenter.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Template of the reified inline call; it only works once inlined
internal class MapEventUseCaseHandleInlinedFilterIsInstanceClosure : Flow<Any> {
   override suspend fun collect(collector: FlowCollector<Any>) {
      // Collecting this flow always throws, so it must never be collected directly.
      throw UnsupportedOperationException()
   }
}
