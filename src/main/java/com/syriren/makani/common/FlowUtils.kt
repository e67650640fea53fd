package com.syriren.makani.common

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

// Emits a block that completes a job once it has run, then waits for that job.
internal suspend fun <Source, Result> FlowCollector<suspend (Source) -> Result>.emitAndJoin(
  block: suspend (Source) -> Result
) {
  val job = Job()
  emit { source -> block(source).also { job.complete() } }
  job.join()
}
