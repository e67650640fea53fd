package com.syriren.makani.common.view

import kotlinx.coroutines.CoroutineScope

/** Runs the given suspending [block] in the launched coroutine. */
class ViewUtilsLaunchOnAttachClosure1x1(
    val block: suspend () -> Unit
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused, and block runs in the calling coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        block()
    }
}
