package com.syriren.makani.route

import com.syriren.makani.directionsearch.LoadEvent
import com.syriren.makani.domain.map.Bounds
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

/**
 * Emits a request for all results of [query] within [bounds] for every signal of [upstream].
 */
class SearchStopScreenOnAttachedToWindowClosure2x1(
  private val upstream: Flow<Unit>,
  private val query: String,
  private val bounds: Bounds
) : Flow<LoadEvent> {

  @OptIn(InternalCoroutinesApi::class)
  override suspend fun collect(collector: FlowCollector<LoadEvent>) {
    // Sends one AllResults request with the same query and bounds for every upstream signal, and
    // completes when upstream completes.
    upstream.collect {
      collector.emit(LoadEvent.AllResults(query, bounds))
    }
  }
}
