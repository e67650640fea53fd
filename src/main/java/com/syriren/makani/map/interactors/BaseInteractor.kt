package com.syriren.makani.map.interactors

import com.syriren.makani.map.internal.MapEngine
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Base interactor providing utility functions for interacting with [MapEngine] instance.
 *
 * @param mapEngineProvider [MapEngineProvider] instance.
 */
open class BaseInteractor @Inject constructor(
    private val mapEngineProvider: MapEngineProvider
) {
    /**
     * Executes [block] with current [MapEngine] instance.
     *
     * @param block Interaction block.
     */
    suspend fun <T> withMapEngine(block: suspend (MapEngine) -> T): T = block(mapEngineProvider.getEngine())

    /**
     * Executes [block] on each new [MapEngine] instance changes.
     *
     * @param block Interaction block flow.
     */
    fun <T> withMapEngineChanges(block: suspend (MapEngine) -> Flow<T>): Flow<T> =
        mapEngineProvider
            .engineFlow()
            .flatMapLatest { block(it) }
}
