package com.syriren.makani.map.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits [Unit] for every null value of the upstream click flow.
 */
class MapEngineMapClicksInlinedTransformClosure(
  private val clicks: Flow<Long?>,
) : suspend (FlowCollector<Unit>) -> Unit {

  /**
   * Non-null click ids are dropped, and emit suspends until the collector takes each Unit.
   */
  override suspend fun invoke(collector: FlowCollector<Unit>) {
    clicks.collect { clickId ->
      if (clickId == null) {
        collector.emit(Unit)
      }
    }
  }
}
