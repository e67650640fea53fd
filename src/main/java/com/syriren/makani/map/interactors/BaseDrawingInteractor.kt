package com.syriren.makani.map.interactors

import com.syriren.makani.domain.map.MapDisplayMode
import com.syriren.makani.map.internal.MapEngine
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.a
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

abstract class BaseDrawingInteractor<T>(
    val engineProvider: MapEngineProvider,
    val mode: MapDisplayMode,
) : MapInteractor<T> {
    private companion object {
        // Shared by all interactors so that only one draws at a time
        private val drawMutex = Mutex()
    }

    override suspend fun draw(flow: Flow<T>) {
        drawMutex.withLock {
            try {
                // Detaches from the previous engine and attaches to each new one as it arrives
                val engineFlow =
                    engineProvider
                        .engineFlow()
                        .runningFold(null as MapEngine?) { prevEngine: MapEngine?, engine ->
                            if (prevEngine != null) {
                                onEngineDetached(prevEngine)
                            }
                            engine.selectedPoi.emit(mode)
                            onEngineAttached(engine)
                            engine
                        }.filterNotNull()
                flow.a(engineFlow).collect { (value, engine) ->
                    engine
                        .awaitForMode()
                        .drawValue(value)
                }
            } finally {
                withContext(NonCancellable) {
                    onEngineDetached(engineProvider.getEngine())
                }
            }
        }
    }

    // Suspends until the engine is switched to this interactor's display mode
    suspend fun MapEngine.awaitForMode(): MapEngine {
        selectedPoi
            .filterNotNull()
            .first {
                it == mode
            }
        return this
    }

    open suspend fun onEngineDetached(mapEngine: MapEngine) {
    }

    open suspend fun onEngineAttached(mapEngine: MapEngine) {
    }

    abstract suspend fun MapEngine.drawValue(value: T)

    suspend fun <R> withMapEngine(block: suspend MapEngine.() -> R): R = engineProvider.getEngine().awaitForMode().block()

    fun <R> withMapEngineChanges(block: suspend MapEngine.() -> Flow<R>): Flow<R> =
        engineProvider
            .engineFlow()
            .onEach {
                it.awaitForMode()
            }.flatMapLatest(block)
}
