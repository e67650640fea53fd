/*
 * Maps a string flow lazily: each collect wraps the downstream collector so that the screen key's
 * initial name arrives as an empty query.
 */
package com.syriren.makani.route

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchStopScreenOnAttachedToWindowInvokeSuspendInlinedMapClosure2x1(
  private val flow: Flow<String>,
  private val screen: SearchStopScreen,
) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    flow.collect(SearchStopMappedCollector(collector, screen))
  }
}
