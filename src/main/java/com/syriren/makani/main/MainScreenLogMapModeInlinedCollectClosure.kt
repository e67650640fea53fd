/*
 * Terminal flow collector that passes each emitted analytics screen to ScreenLogger as the current
 * screen.
 */
package com.syriren.makani.main

import com.syriren.makani.analytics.AnalyticsScreen
import com.syriren.makani.analytics.ScreenLogger
import kotlinx.coroutines.flow.FlowCollector

class MainScreenLogMapModeInlinedCollectClosure : FlowCollector<AnalyticsScreen> {
  override suspend fun emit(value: AnalyticsScreen) {
    ScreenLogger.setScreen(value)
  }
}
