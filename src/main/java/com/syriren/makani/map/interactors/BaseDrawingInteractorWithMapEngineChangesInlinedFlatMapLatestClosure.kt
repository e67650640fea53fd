package com.syriren.makani.map.interactors

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Latest-value transform: maps each upstream value to a flow through [block]
 * and forwards all of that flow's values to the collector.
 */
class BaseDrawingInteractorWithMapEngineChangesInlinedFlatMapLatestClosure<T, R>(
    private val block: suspend (T) -> Flow<R>
) : suspend (FlowCollector<R>, T) -> Unit {

    override suspend fun invoke(collector: FlowCollector<R>, value: T) {
        // Suspends until the flow from block completes, so cancelling the caller stops forwarding
        // that flow's values.
        collector.emitAll(block(value))
    }
}
