/*
 * Collector adapter that converts each map UI model into an analytics screen and forwards it to
 * the wrapped collector.
 */
package com.syriren.makani.main

import com.syriren.makani.analytics.AnalyticsScreen
import com.syriren.makani.map.MapMode
import com.syriren.makani.map.MapUiModel
import kotlinx.coroutines.flow.FlowCollector

class MainScreenLogMapModeMapCollector(
  private val collector: FlowCollector<AnalyticsScreen>
) : FlowCollector<MapUiModel> {
  override suspend fun emit(value: MapUiModel) {
    // Only a Satellite mode becomes MapSatellite; every other mode value becomes MapVector.
    collector.emit(
      when (value.mode) {
        is MapMode.Satellite -> AnalyticsScreen.MapSatellite
        else -> AnalyticsScreen.MapVector
      }
    )
  }
}
