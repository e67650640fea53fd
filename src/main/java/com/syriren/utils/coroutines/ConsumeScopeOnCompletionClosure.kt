package com.syriren.utils.coroutines

/** Default completion handler: ignores the cause and does nothing. */
internal class ConsumeScopeOnCompletionClosure : suspend (Throwable?) -> Unit {

    /**
     * Accepts null as well as a throwable; both are ignored, never rethrown.
     */
    override suspend fun invoke(throwable: Throwable?) {
    }
}
