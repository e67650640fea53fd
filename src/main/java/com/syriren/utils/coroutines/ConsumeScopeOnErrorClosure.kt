package com.syriren.utils.coroutines

/** Default error handler: rethrows the received throwable. */
internal class ConsumeScopeOnErrorClosure : suspend (Throwable) -> Unit {

    override suspend fun invoke(cause: Throwable) {
        // Rethrowing the same instance keeps its type and original stack trace.
        throw cause
    }
}
