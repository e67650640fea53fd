package com.syriren.utils.coroutines

/**
 * Groups three reassignable suspend callbacks, each starting from a default closure.
 */
class ConsumeScope<T> {
    var onEach: suspend (T) -> Unit = ConsumeScopeOnEachClosure()
    var onError: suspend (Throwable) -> Unit = ConsumeScopeOnErrorClosure()
    /**
     * Takes a nullable Throwable, unlike onError.
     */
    var onComplete: suspend (Throwable?) -> Unit = ConsumeScopeOnCompletionClosure()
}
