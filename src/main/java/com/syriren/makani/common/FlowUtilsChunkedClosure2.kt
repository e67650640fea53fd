package com.syriren.makani.common

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.FlowCollector

// Emits the partly filled rest of the buffer on completion.
internal class FlowUtilsChunkedClosure2<T>(
  private val count: AtomicReference<Int?>,
  private val buffer: List<T?>
) : suspend (FlowCollector<List<T?>>, Throwable?) -> Unit {

  override suspend fun invoke(collector: FlowCollector<List<T?>>, cause: Throwable?) {
    // count holds the filled slots; zero means no value is left, so no empty list is emitted.
    if (count.get() != 0) collector.emit(buffer.take(count.get()!!))
  }
}
