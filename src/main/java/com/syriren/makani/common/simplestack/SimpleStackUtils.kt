package com.syriren.makani.common.simplestack

import android.app.Activity
import android.view.View
import com.syriren.utils.android.findActivity
import com.zhuinden.simplestack.Backstack
import com.zhuinden.simplestack.History
import com.zhuinden.simplestack.KeyContextWrapper
import com.zhuinden.simplestack.StateChange
import com.zhuinden.simplestack.navigator.Navigator
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.j
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun doOnViewTransitionEnd(view: View, vararg ids: Int, block: suspend () -> Unit) {
    view.viewBackstack.doOnTransitionEnd(*ids, block = block)
}

suspend fun Backstack.doOnTransitionEnd(vararg ids: Int, block: suspend () -> Unit) {
    suspendCancellableCoroutine<Unit> { continuation ->
        if (!n()) {
            continuation.resume(Unit)
        } else {
            val completionListener = object : Backstack.CompletionListener {
                override fun a(stateChange: StateChange) {
                    if (ids.isEmpty() || stateChange.c in ids) {
                        if (continuation.isActive) {
                            continuation.resume(Unit)
                        }
                    }
                }
            }
            continuation.invokeOnCancellation { p(completionListener) }
            a(completionListener)
        }
    }
    block()
}

val Activity.backstack2: Backstack
    get() = Navigator.getBackstack(this)

val View.viewBackstack: Backstack
    get() = Navigator.getBackstack(findActivity())

val Backstack.history: History
    get() = h()

fun View.navigationKey(): Lazy<MakaniViewKey> = lazy(LazyThreadSafetyMode.NONE) {
    KeyContextWrapper.a(context) as MakaniViewKey
}

fun Backstack.screenChanges(): Flow<MakaniViewKey> = callbackFlow<MakaniViewKey> {
    val listener = BackstackChangeForwarder(this)
    this@screenChanges.a(listener)
    awaitClose { this@screenChanges.p(listener) }
}.j()
