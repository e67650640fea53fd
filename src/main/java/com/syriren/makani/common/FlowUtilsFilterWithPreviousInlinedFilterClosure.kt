/*
 * A flow that keeps only the values the predicate accepts when paired with the value seen just
 * before them.
 */
package com.syriren.makani.common

import arrow.core.Option
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FlowUtilsFilterWithPreviousInlinedFilterClosure<T: Any>(
  private val flow: Flow<T>,
  private val previous: AtomicReference<Option<T?>?>,
  private val predicate: (T?, T) -> Boolean
) : Flow<T> {

  /**
   * Previous must hold None or Some before collecting, since it is unwrapped with !!, and its
   * value carries over into later collections.
   */
  override suspend fun collect(collector: FlowCollector<T>) =
    flow.collect(
      FilterWithPreviousCollector(
        collector,
        previous,
        predicate
      )
    )
}
