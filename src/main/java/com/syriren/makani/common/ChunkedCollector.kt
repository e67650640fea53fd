package com.syriren.makani.common

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.FlowCollector

// Fills the buffer and emits a copy of it each time it is full.
internal class ChunkedCollector<T>(
  private val collector: FlowCollector<List<T?>>,
  private val buffer: MutableList<T?>,
  private val index: AtomicReference<Int?>
) : FlowCollector<T?> {

  override suspend fun emit(value: T?) {
    // index must already hold a value before the first emit.
    buffer[index.get()!!] = value
    if (index.get() != buffer.lastIndex)
      index.set(index.get()!! + 1)
    else {
      // Emits a copy, since the same buffer is overwritten from index 0 next.
      collector.emit(buffer.toList())
      index.set(0)
    }
  }
}
