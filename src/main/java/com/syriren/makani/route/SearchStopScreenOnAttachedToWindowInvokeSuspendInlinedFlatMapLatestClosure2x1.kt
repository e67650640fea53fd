/*
 * For each query string, reads the map bounds once, then forwards the search flow built for that
 * query and those bounds into the collector, with a start action built from the same pair.
 */
package com.syriren.makani.route

import com.syriren.makani.directionsearch.LoadEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart

// Loads the results for a query within the current map bounds
class SearchStopScreenOnAttachedToWindowInvokeSuspendInlinedFlatMapLatestClosure2x1(
  private val screen: SearchStopScreen,
) : suspend (FlowCollector<LoadEvent>, String) -> Unit {
  override suspend fun invoke(collector: FlowCollector<LoadEvent>, s: String) {
    // first() takes one snapshot of the bounds, so later map moves don't reload this query.
    val currentBounds = screen.mapInteractor.mapBounds().first()
    collector.emitAll(
      SearchStopScreenOnAttachedToWindowClosure2x1(screen.searchEvents, s, currentBounds)
        .onStart(SearchStopScreenOnAttachedToWindowClosure2x2x2(s, currentBounds))
    )
  }
}
