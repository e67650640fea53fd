package com.syriren.utils.coroutines

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Maps a value to a flow built from the current accumulator and stores every
 * value of that flow as the new accumulator.
 */
internal class FlowUtilsFlatScanClosure(
    private val operation: suspend (Any?, Any?) -> Flow<Any?>,
    private val accumulator: AtomicReference<Any?>
) : suspend (Any?) -> Flow<Any?> {
    override suspend fun invoke(value: Any?): Flow<Any?> {
        // The accumulator is read once, before the returned flow is collected.
        val flow = operation(accumulator.get(), value)
        // The last value emitted becomes the next accumulator; an empty flow leaves it unchanged.
        return flow.onEach { accumulator.set(it) }
    }
}
