package com.syriren.makani.map.interactors

import com.syriren.makani.domain.map.MapDisplayMode
import com.syriren.makani.map.internal.MapEngine
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

abstract class BaseDrawingInteractor<T : Any>(
    val mapEngineProvider: MapEngineProvider,
    val displayMode: MapDisplayMode,
) : MapInteractor<T> {
    private companion object {
        // Shared by all interactors so that only one draws at a time
        private val drawMutex = Mutex()
    }

    override suspend fun handleFlow(intents: Flow<T>) {
        // The lock is held for the whole collection, so another interactor's handleFlow waits
        // until this one completes or is cancelled.
        drawMutex.withLock {
            // The engine drawn on last: a map left before its engine came gives none, so the lock is not held waiting for it
            var attachedEngine: MapEngine? = null
            try {
                // Detaches from the previous engine and attaches to each new one as it arrives
                val engineFlow =
                    mapEngineProvider
                        .engineFlow()
                        .runningFold(null as MapEngine?) { prevEngine: MapEngine?, engine ->
                            if (prevEngine != null) {
                                onEngineDetached(prevEngine)
                            }
                            // Switching the engine to this mode before anything renders lets
                            // awaitForMode in the render step complete for this engine.
                            engine.selectedPoi.emit(displayMode)
                            setUpCamera(engine)
                            attachedEngine = engine
                            engine
                        }.filterNotNull()
                // Nothing renders until both an intent and an engine have arrived; collectLatest
                // cancels an unfinished render when either changes.
                combine(intents, engineFlow, ::Pair).collectLatest { (value, engine) ->
                    renderModel(engine.awaitForMode(), value)
                }
            } finally {
                // NonCancellable lets the suspending detach run even when handleFlow is cancelled,
                // which would otherwise throw before the hook could run.
                withContext(NonCancellable) {
                    attachedEngine?.let { onEngineDetached(it) }
                }
            }
        }
    }

    // Suspends until the engine is switched to this interactor's display mode
    suspend fun MapEngine.awaitForMode(): MapEngine {
        selectedPoi
            .filterNotNull()
            .first {
                it == displayMode
            }
        return this
    }

    open suspend fun onEngineDetached(mapEngine: MapEngine) {
    }

    open suspend fun setUpCamera(engine: MapEngine) {
    }

    abstract suspend fun renderModel(engine: MapEngine, model: T)

    suspend fun <R> withEngine(block: suspend (MapEngine) -> R): R = block(mapEngineProvider.getEngine().awaitForMode())

    fun <R> withEngineFlow(block: suspend (MapEngine) -> Flow<R>): Flow<R> =
        mapEngineProvider
            .engineFlow()
            .onEach {
                // Each engine must reach this mode before block runs; flatMapLatest drops the
                // previous engine's flow.
                it.awaitForMode()
            }.flatMapLatest(block)
}
