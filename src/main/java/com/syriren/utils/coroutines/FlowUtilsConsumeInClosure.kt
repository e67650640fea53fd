package com.syriren.utils.coroutines

/**
 * Default scope configuration that sets nothing up.
 */
internal class FlowUtilsConsumeInClosure : (ConsumeScope<Any?>) -> Unit {
    override fun invoke(scope: ConsumeScope<Any?>) {
    }
}
