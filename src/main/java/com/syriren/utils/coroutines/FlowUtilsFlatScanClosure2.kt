/*
 * Holds one value and, when invoked with a collector, emits that value to it once.
 */
package com.syriren.utils.coroutines

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the initial value.
 */
internal class FlowUtilsFlatScanClosure2(
    private val initial: Any?
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Emitting suspends until the collector has handled the value, and each call emits the
        // same stored value again.
        collector.emit(initial)
    }
}
