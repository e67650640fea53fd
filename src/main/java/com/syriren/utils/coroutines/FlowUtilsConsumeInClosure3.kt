package com.syriren.utils.coroutines

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards an upstream error to the consume scope.
 */
internal class FlowUtilsConsumeInClosure3(
    private val scope: ConsumeScope<Any?>
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, throwable: Throwable) {
        scope.onError(throwable)
    }
}
