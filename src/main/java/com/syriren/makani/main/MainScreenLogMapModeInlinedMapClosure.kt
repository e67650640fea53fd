/*
 * Flow that turns map UI models into analytics screens.
 */
package com.syriren.makani.main

import com.syriren.makani.analytics.AnalyticsScreen
import com.syriren.makani.map.MapUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MainScreenLogMapModeInlinedMapClosure(private val source: Flow<MapUiModel>) : Flow<AnalyticsScreen> {
  /**
   * Nothing runs until collect is called; each collection collects the source again, routing every
   * model through MainScreenLogMapModeMapCollector to the given collector.
   */
  override suspend fun collect(collector: FlowCollector<AnalyticsScreen>) {
    source.collect(
      MainScreenLogMapModeMapCollector(collector)
    )
  }
}
