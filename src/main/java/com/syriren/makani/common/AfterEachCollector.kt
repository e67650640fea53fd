/*
 * Wraps a collector so that each value is emitted before the transform runs on it.
 */
package com.syriren.makani.common

import kotlinx.coroutines.flow.FlowCollector

internal class AfterEachCollector<T: Any>(
  private val collector: FlowCollector<T>,
  private val transform: suspend FlowCollector<T>.(T) -> Unit
): FlowCollector<T> {

  override suspend fun emit(value: T) {
    collector.emit(value)
    // Anything the transform emits therefore follows its value.
    transform(collector, value)
  }
}
