package com.syriren.makani.common

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import org.threeten.bp.Duration

/**
 * Emits a reducer that applies [promptHandler] and waits until it has run. If the new state
 * carries a message, that message is cleared again after [prompt], unless it was replaced.
 */
suspend fun <T : Promptable<T, M>, M> FlowCollector<suspend (T) -> T>.emitWithPrompt(
    prompt: Duration,
    promptHandler: suspend (state: T) -> T
) {
    var receivedPrompt: M? = null

    // Completed by the emitted reducer, so the message it produced is known after join().
    val job = Job()

    emit { state ->
        val newState = promptHandler(state)
        // Captured here and read only after join(), once the reducer has actually run.
        receivedPrompt = newState.value
        job.complete()
        newState
    }

    job.join()

    // With no message there is nothing to clear, so the delay is skipped.
    if (receivedPrompt == null) return

    delay(prompt.toMillis())

    emit { state ->
        if (receivedPrompt === state.value) state.withValue(null) else state
    }
}
