package com.syriren.makani.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Forwards every value of the latest inner flow to the collector.
class FlowUtilsFlattenLatestInlinedFlatMapLatestClosure : suspend (FlowCollector<Any?>, Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // The cast is unchecked, so a value that is not a Flow throws ClassCastException here.
        collector.emitAll(value as Flow<Any?>)
    }
}
