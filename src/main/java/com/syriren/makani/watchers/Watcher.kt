/*
 * Contract for classes that start observing inside a coroutine scope the caller supplies.
 */
package com.syriren.makani.watchers

import kotlinx.coroutines.CoroutineScope

interface Watcher {
    fun watch(scope : CoroutineScope)
}
