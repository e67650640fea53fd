/*
 * Collects the flow through an AfterEachCollector, so each value reaches the collector followed by
 * whatever the transform emits for it.
 */
package com.syriren.makani.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FlowUtilsAfterEachInlinedTransformClosure<T: Any>(
  private val flow: Flow<T>,
  private val transform: suspend FlowCollector<T>.(T) -> Unit
) : suspend (FlowCollector<T>) -> Unit {

  override suspend fun invoke(collector: FlowCollector<T>): Unit =
    flow.collect(AfterEachCollector(collector, transform))
}
