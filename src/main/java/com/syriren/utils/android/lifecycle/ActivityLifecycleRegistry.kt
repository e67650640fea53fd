package com.syriren.utils.android.lifecycle

import android.os.Bundle
import androidx.annotation.MainThread

/**
 * Forwards the lifecycle callbacks of an activity to the registered [ActivityLifecycleListener]s.
 *
 * A listener registered late is first brought up to the current state of the activity: it receives
 * the missed [onCreate], [onStart] and [onResume] calls. Listeners are released once the activity
 * is destroyed.
 */
@MainThread
class ActivityLifecycleRegistry {
    private val listeners = mutableListOf<ActivityLifecycleListener>()
    private var state = State.Initialized
    private var savedInstanceState: Bundle? = null

    fun register(listener: ActivityLifecycleListener) {
        if (listener in listeners) return
        if (state == State.Destroyed) return
        listeners += listener
        if (state >= State.Created) listener.onCreate(savedInstanceState)
        if (state >= State.Started) listener.onStart()
        if (state >= State.Resumed) listener.onResume()
    }

    operator fun plusAssign(listener: ActivityLifecycleListener) = register(listener)

    fun onCreate(savedInstanceState: Bundle?) {
        this.savedInstanceState = savedInstanceState
        state = State.Created
        forEachListener { it.onCreate(savedInstanceState) }
    }

    fun onStart() {
        state = State.Started
        forEachListener { it.onStart() }
    }

    fun onResume() {
        state = State.Resumed
        forEachListener { it.onResume() }
    }

    fun onPause() {
        state = State.Started
        forEachListener { it.onPause() }
    }

    fun onStop() {
        state = State.Created
        forEachListener { it.onStop() }
    }

    fun onDestroy() {
        state = State.Destroyed
        forEachListener { it.onDestroy() }
        listeners.clear()
        savedInstanceState = null
    }

    fun onLowMemory() {
        forEachListener { it.onLowMemory() }
    }

    fun onSaveInstanceState(outState: Bundle) {
        forEachListener { it.onSaveInstanceState(outState) }
    }

    // Iterates over a copy so listeners may register others while being called.
    private inline fun forEachListener(action: (ActivityLifecycleListener) -> Unit) {
        listeners.toList().forEach(action)
    }

    private enum class State { Initialized, Created, Started, Resumed, Destroyed }
}
