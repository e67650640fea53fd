package com.syriren.makani.common

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

// Emits a block that completes a job once it has run, then waits for that job.
internal suspend fun <Source, Result> FlowCollector<suspend (Source) -> Result>.emitAndJoin(
  block: suspend (Source) -> Result
) {
  val job = Job()
  emit { source -> block(source).also { job.complete() } }
  // Suspends until some collector has run the block to completion; until then this never returns.
  job.join()
}

/** Emits the values of the latest inner flow, cancelling the previous one when a new flow arrives. */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> Flow<Flow<T>>.flattenLatest(): Flow<T> = flatMapLatest { it }

/**
 * Passes on the values that [predicate] accepts against the value before them. The first value is
 * compared with [initial], and passed on when there is none.
 */
fun <T> Flow<T>.filterWithPrevious(
  initial: Option<T> = None,
  predicate: (previous: T, current: T) -> Boolean
): Flow<T> = flow {
  // The state lives inside the flow block, so each collection starts again from initial.
  var previous = initial
  collect { current ->
    val accepted = previous.fold({ true }, { predicate(it, current) })
    // Every value, accepted or not, becomes the predecessor: with a < b, the values 3, 1, 2 pass
    // on 3 and 2.
    previous = Some(current)
    if (accepted) emit(current)
  }
}
