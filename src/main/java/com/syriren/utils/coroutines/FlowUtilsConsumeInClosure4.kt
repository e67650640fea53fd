package com.syriren.utils.coroutines

import kotlinx.coroutines.flow.FlowCollector

/**
 * Notifies the consume scope that the flow has completed.
 */
internal class FlowUtilsConsumeInClosure4(
    private val scope: ConsumeScope<Any?>
) : suspend (FlowCollector<Any?>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, throwable: Throwable?) {
        scope.onComplete(throwable)
    }
}
