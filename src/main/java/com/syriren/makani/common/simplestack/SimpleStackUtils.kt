package com.syriren.makani.common.simplestack

import android.app.Activity
import android.view.View
import com.zhuinden.simplestack.Backstack
import com.zhuinden.simplestack.History
import com.zhuinden.simplestack.KeyContextWrapper
import com.zhuinden.simplestack.StateChange
import com.zhuinden.simplestack.navigator.Navigator
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** Runs [block] once the navigation transition in progress (if any) has finished. */
suspend fun View.doOnViewTransitionEnd(vararg directions: Int, block: suspend () -> Unit) {
    viewBackstack.doOnTransitionEnd(*directions, block = block)
}

/**
 * Runs [block] once no state change is pending: at once if none is, else when one completes (one in
 * one of [directions] when some are given: StateChange.FORWARD, BACKWARD or REPLACE).
 */
suspend fun Backstack.doOnTransitionEnd(vararg directions: Int, block: suspend () -> Unit) {
    // With nothing pending, block runs at once without suspending.
    if (isStateChangePending()) {
        suspendCancellableCoroutine<Unit> { continuation ->
            val completionListener = object : Backstack.CompletionListener {
                override fun stateChangeCompleted(stateChange: StateChange) {
                    // Completions in other directions are ignored, and the listener stays
                    // registered for the next one.
                    if (directions.isEmpty() || stateChange.direction in directions) {
                        removeStateChangeCompletionListener(this)
                        // Resumes only once and never after cancellation. The listener may still
                        // fire in the window before it is removed.
                        if (continuation.isActive) continuation.resume(Unit)
                    }
                }
            }
            // Registered before the listener is added so that a cancellation always unregisters
            // it.
            continuation.invokeOnCancellation { removeStateChangeCompletionListener(completionListener) }
            addStateChangeCompletionListener(completionListener)
        }
    }
    // Runs in the caller's coroutine after any wait, so an exception from block reaches the
    // caller.
    block()
}

/** The Backstack that Navigator installed into this activity. */
val Activity.backstack: Backstack
    get() = Navigator.getBackstack(this)

/** The Backstack of the activity this view belongs to. */
val View.backstack: Backstack
    get() = Navigator.getBackstack(context)

/** The Backstack of the activity this view belongs to. */
val View.viewBackstack: Backstack
    get() = Navigator.getBackstack(context)

/** Same as [viewBackstack], in the call form the app uses. */
@JvmName("viewBackstackOf")
fun View.getViewBackstack(): Backstack = viewBackstack

/** Same as [viewBackstack], in the call form the app uses. */
fun View.viewBackstack(): Backstack = viewBackstack

/** Same as [viewBackstack], in the call form the app uses. */
@JvmName("viewBackstackOfView")
fun getViewBackstack(view: View): Backstack = view.viewBackstack

/** The history (as it will be after the queued state changes). */
val Backstack.history: History<Any>
    get() = getHistory()

/** Same as [history], in the call form the app uses. */
@JvmName("historyOf")
fun getHistory(backstack: Backstack): History<Any> = backstack.history

/** The history's keys as [T]. */
fun <T> Backstack.historyKeys(): List<T> = getHistory<T>()

/** This view's navigation key (from the context the Navigator inflated it with), looked up when first used. */
fun <T> View.lazyNavigationKey(): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    // NONE adds no locking, so the first access must not race with another thread.
    KeyContextWrapper.getKey<T>(context)
}

/** Same as [lazyNavigationKey]. */
fun <T> View.lazyKey(): Lazy<T> = lazyNavigationKey()

/**
 * The cast to MakaniViewKey is unchecked. A key of another type fails where the value is used, not
 * here.
 */
fun View.navigationKey(): Lazy<MakaniViewKey> = lazyNavigationKey()

/** The top key after each completed state change. */
fun screenChanges(backstack: Backstack): Flow<MakaniViewKey> = callbackFlow<MakaniViewKey> {
    // trySend's result is ignored, so a key is dropped if the flow's buffer is full.
    val listener = Backstack.CompletionListener { stateChange ->
        trySend(stateChange.topNewKey<MakaniViewKey>())
    }
    backstack.addStateChangeCompletionListener(listener)
    // Unregisters the listener when the collector stops; without it the Backstack would keep the
    // listener.
    awaitClose { backstack.removeStateChangeCompletionListener(listener) }
}.distinctUntilChanged()
