package com.syriren.makani.route

import kotlinx.coroutines.flow.FlowCollector

// Treats the screen's initial name as an empty query
class SearchStopMappedCollector(
  private val collector: FlowCollector<String>,
  private val screen: SearchStopScreen,
) : FlowCollector<String> {
  /**
   * Only an exact match with the initial name is blanked, so an edited name passes through.
   */
  override suspend fun emit(value: String) {
    collector.emit(if (value == screen.screenKey.initialName) "" else value)
  }
}
