package com.syriren.makani.common

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.FlowCollector

// Passes the first value on, then each value the predicate accepts against its predecessor.
internal class FilterWithPreviousCollector<T: Any>(
  private val collector: FlowCollector<T>,
  private val previous: AtomicReference<Option<T?>?>,
  private val predicate: (T?, T) -> Boolean
) : FlowCollector<T> {

  override suspend fun emit(value: T) {
    // previous must hold an Option before collecting; None means no value came yet.
    val filter = when (val option = previous.get()!!) {
      is None -> true
      is Some -> predicate(option.value, value)
    }
    // Rejected values still become the predecessor for the next comparison.
    previous.set(Some(value))
    if (filter) collector.emit(value)
  }
}
