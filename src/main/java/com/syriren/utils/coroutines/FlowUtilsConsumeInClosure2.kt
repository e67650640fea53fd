package com.syriren.utils.coroutines

/**
 * Forwards each emitted value to the consume scope.
 */
internal class FlowUtilsConsumeInClosure2(
    private val scope: ConsumeScope<Any?>
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        scope.onEach(value)
    }
}
