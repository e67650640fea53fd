package com.syriren.utils.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Extension function to collect a Flow asynchronously.
 *
 * Example:
 * ```kotlin
 * someFlow.collectAsync(scope) {
 *     println("Received: $it")
 * }
 * ```
 */
fun <T> Flow<T>.collectAsync(scope: CoroutineScope, block: suspend (T) -> Unit) {
    // Returns at once; the job is discarded, so only cancelling scope stops collection.
    scope.launch {
        this@collectAsync.collect { block(it) }
    }
}
