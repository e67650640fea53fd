package com.syriren.utils.coroutines

/** Default per-item handler: ignores the value. */
internal class ConsumeScopeOnEachClosure : suspend (Any?) -> Unit {

    /**
     * Typed as Any? so one instance serves every element type.
     */
    override suspend fun invoke(value: Any?) {
    }
}
