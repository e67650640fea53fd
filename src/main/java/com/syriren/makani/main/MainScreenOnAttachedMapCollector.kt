/*
 * Collector adapter that wraps the pins of each main UI model in a PinMapModel and emits it
 * downstream, dropping the model's other fields.
 */
package com.syriren.makani.main

import com.syriren.makani.map.interactors.PinMapModel
import kotlinx.coroutines.flow.FlowCollector

class MainScreenOnAttachedMapCollector(
  private val collector: FlowCollector<PinMapModel>
) : FlowCollector<MainUiModel> {
  override suspend fun emit(value: MainUiModel) {
    collector.emit(
      PinMapModel(
        pins = value.pins
      )
    )
  }
}
