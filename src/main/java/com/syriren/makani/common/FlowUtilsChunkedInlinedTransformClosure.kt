/*
 * Groups the flow's values into chunks the size of the shared buffer, emitting a copy each time
 * the buffer fills.
 */
package com.syriren.makani.common

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FlowUtilsChunkedInlinedTransformClosure<T>(
  private val flow: Flow<T>,
  private val buffer: MutableList<T?>,
  private val index: AtomicReference<Int?>
) : suspend (FlowCollector<List<T?>>) -> Unit {

  /**
   * Index must hold a valid buffer position before collecting, or the collector throws.
   */
  override suspend fun invoke(collector: FlowCollector<List<T?>>) =
    flow.collect(
      ChunkedCollector(
        collector,
        buffer,
        index
      )
    )
}
