package com.syriren.makani.common

import kotlinx.coroutines.Deferred

/**
 * Only a result of exactly true counts as confirmed; null or other values do not.
 */
class CoroutineDialog(
    val deferred: Deferred<*>,
) {
    /** Whether the dialog was confirmed. */
    suspend fun await(): Boolean = deferred.await() == true
}
