package com.syriren.makani.route

import com.syriren.makani.directionsearch.LoadEvent
import com.syriren.makani.domain.map.Bounds
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a single request for the initial results of [query] within [bounds].
 */
internal class SearchStopScreenOnAttachedToWindowClosure2x2x2(
  private val query: String,
  private val bounds: Bounds
) : suspend (FlowCollector<LoadEvent>) -> Unit {

  override suspend fun invoke(collector: FlowCollector<LoadEvent>) {
    // Emits exactly one request and then completes, so the collector gets one initial load per
    // query.
    collector.emit(LoadEvent.InitialResults(query, bounds))
  }
}
