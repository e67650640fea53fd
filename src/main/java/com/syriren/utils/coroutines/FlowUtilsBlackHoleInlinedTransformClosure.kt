package com.syriren.utils.coroutines

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

/**
 * Transform body that passes every upstream value to [function] and emits nothing downstream.
 */
class FlowUtilsBlackHoleInlinedTransformClosure(
    private val flow: Flow<Any?>,
    private val function: suspend (Any?) -> Unit
) : suspend (FlowCollector<Nothing>) -> Unit {
    /**
     * The collector is never used, so downstream receives only completion or an upstream error.
     */
    override suspend fun invoke(collector: FlowCollector<Nothing>) {
        flow.collect { value -> function(value) }
    }
}
