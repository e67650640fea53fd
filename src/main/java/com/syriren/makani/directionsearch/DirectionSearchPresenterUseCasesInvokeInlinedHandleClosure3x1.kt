package com.syriren.makani.directionsearch

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the Search events of the wrapped flow.
class DirectionSearchPresenterUseCasesInvokeInlinedHandleClosure3x1(
    private val flow: Flow<*>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect { value ->
            if (value is Search) {
                // Emit suspends until downstream has handled the event, which holds the wrapped
                // flow back.
                collector.emit(value)
            }
        }
    }
}
