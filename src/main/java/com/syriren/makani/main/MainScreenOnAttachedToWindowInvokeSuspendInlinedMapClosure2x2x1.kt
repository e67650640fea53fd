/*
 * Flow that maps main UI models to PinMapModel values.
 */
package com.syriren.makani.main

import com.syriren.makani.map.interactors.PinMapModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MainScreenOnAttachedToWindowInvokeSuspendInlinedMapClosure2x2x1(private val source: Flow<MainUiModel>) :
  Flow<PinMapModel> {
  /**
   * Each collection collects the source again, sending every model through
   * MainScreenOnAttachedMapCollector to the given collector.
   */
  override suspend fun collect(collector: FlowCollector<PinMapModel>) {
    source.collect(MainScreenOnAttachedMapCollector(collector))
  }
}
