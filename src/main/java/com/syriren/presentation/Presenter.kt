/*
 * Turns events into models through a subclass's transform and shares the result. Events go from
 * sendEvents through a rendezvous channel, then through one shared reader, into transform, and out
 * as models. All sharing runs on the main dispatcher, in a scope under a supervisor job. stop
 * closes the channel and cancels that scope, and later sendEvents calls return early.
 */
package com.syriren.presentation

import android.util.Log
import com.syriren.logger.LoggerTaggedClosure
import com.syriren.logger.Tree
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn

/**
 * A presenter reduces a stream of [EventT] to a stream of [ModelT] through [transform].
 * The models are shared with a replay of 1.
 */
abstract class Presenter<EventT : Any, ModelT : Any>(
  val isVerbose: () -> Boolean = { false },
) {

  // Has no buffer, so each send suspends until the models pipeline receives the event.
  private val eventChannel = Channel<EventT>()
  private val job = SupervisorJob()
  val scope = CoroutineScope(Dispatchers.Main + job)

  private val logger: Tree = LoggerTaggedClosure(this::class.simpleName ?: "Presenter")

  // Built on first access, so transform is not called from this base constructor before the
  // subclass has finished initializing.
  val models: SharedFlow<ModelT> by lazy {
    // The inner share gives transform one broadcast source, whereas several direct collectors of
    // receiveAsFlow would split the events among themselves.
    eventChannel
      .receiveAsFlow()
      .onEach { event ->
        if (isVerbose()) logger.log(Log.INFO, null, null, "Received: $event")
      }
      .buffer(0)
      .shareIn(scope, started = SharingStarted.WhileSubscribed())
      .onEach { event ->
        if (isVerbose()) logger.log(Log.INFO, null, null, "Shared: $event")
      }
      .let { transform(it) }
      .onEach { model ->
        if (isVerbose()) logger.log(Log.INFO, null, null, "Transformed: $model")
      }
      .shareIn(scope, started = SharingStarted.Lazily, replay = 1)
  }

  abstract fun transform(events: Flow<EventT>): Flow<ModelT>

  /**
   * Send events to be processed by [transform]. Stops at the first event once the channel
   * is closed for sending.
   */
  suspend fun sendEvents(vararg events: EventT) {
    for (event in events) {
      if (isVerbose()) logger.log(Log.INFO, null, null, "Sending: $event")
      // Once stop has closed the channel, this event and all that follow it are dropped.
      if (!eventChannel.isClosedForSend) {
        eventChannel.send(event)
        if (isVerbose()) logger.log(Log.INFO, null, null, "Sent: $event")
      } else {
        return
      }
    }
  }

  open fun stop() {
    if (isVerbose()) logger.log(Log.INFO, null, null, "Stop")
    eventChannel.close()
    // Cancelling the scope ends both shared pipelines, so models stops emitting new values.
    scope.cancel(cause = CancellationException("$this presenter was stopped", null))
  }
}
