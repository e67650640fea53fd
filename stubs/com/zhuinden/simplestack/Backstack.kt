// Stand-in for simple-stack's Backstack (library not served): the history of navigation keys. goTo,
// goBack, goUp, replaceTop, jumpToRoot and setHistory each queue a StateChange; the changes are handed
// one at a time to the StateChanger, and a change asked for while one is in progress waits for it to
// finish. The history only takes a change's new keys once the StateChanger reports it complete; the
// navigation calls and getHistory() work on the history as it will be after the queued changes.
// Without a StateChanger changes wait; setting one (Navigator.install) first re-shows the current top.
//
// k(), l(key), m(key), n() and q(key, direction) are the names that the app's decompiled callers use
// for goBack, goTo, goUp, isStateChangePending and replaceTop.
package com.zhuinden.simplestack

import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import com.zhuinden.statebundle.StateBundle

class Backstack {

    /** Told after each StateChange completes. */
    fun interface CompletionListener {
        fun stateChangeCompleted(stateChange: StateChange)
    }

    /** The saved state of one key's view: its hierarchy state and, for Bundleable views, its bundle. */
    internal class SavedViewState(val hierarchyState: SparseArray<Parcelable>, val bundle: StateBundle?)

    private class PendingChange(val newKeys: List<Any>, val direction: Int, val initialization: Boolean)

    private var history: List<Any> = emptyList()
    private val queue = ArrayDeque<PendingChange>()
    private var stateChanger: StateChanger? = null
    private var inProgress: StateChange? = null
    private var inProgressNewKeys: List<Any>? = null
    private val completionListeners = ArrayList<CompletionListener>()
    private val viewStates = HashMap<Any, SavedViewState>()

    /** The history after every queued change. */
    private val targetHistory: List<Any>
        get() = queue.lastOrNull()?.newKeys ?: inProgressNewKeys ?: history

    internal fun setup(initialKeys: List<*>) {
        if (history.isEmpty()) history = checkKeys(initialKeys)
    }

    fun setStateChanger(stateChanger: StateChanger) {
        removeStateChanger()
        this.stateChanger = stateChanger
        if (inProgress == null && history.isNotEmpty()) {
            // A new StateChanger (a new container) shows the current top from scratch.
            queue.addFirst(PendingChange(history, StateChange.REPLACE, initialization = true))
        }
        beginNext()
    }

    /**
     * Detaches the StateChanger (its activity is going away). A change it was still performing counts as
     * done: its keys become the history and the next StateChanger shows them.
     */
    fun removeStateChanger() {
        stateChanger = null
        val keys = inProgressNewKeys
        if (inProgress != null && keys != null) {
            history = keys
            inProgress = null
            inProgressNewKeys = null
            dropUnusedViewStates()
        }
    }

    fun hasStateChanger(): Boolean = stateChanger != null

    @Suppress("UNCHECKED_CAST")
    fun <T> getHistory(): History<T> = History.from(targetHistory as List<T>)

    fun isStateChangePending(): Boolean = inProgress != null || queue.isNotEmpty()

    /** Goes forward to [newKey], or back to it if it is already in the history. */
    fun goTo(newKey: Any) {
        val current = targetHistory
        val index = current.indexOf(newKey)
        if (index >= 0) {
            enqueue(current.subList(0, index + 1), StateChange.BACKWARD)
        } else {
            enqueue(current + newKey, StateChange.FORWARD)
        }
    }

    /** Goes back one screen; returns false (and does nothing) at the root, true (and does nothing) while a change is pending. */
    fun goBack(): Boolean {
        if (isStateChangePending()) return true
        val current = targetHistory
        if (current.size <= 1) return false
        enqueue(current.subList(0, current.size - 1), StateChange.BACKWARD)
        return true
    }

    /** Goes back to [newKey] if it is in the history, else puts it in place of the top, going backward. */
    fun goUp(newKey: Any) {
        val current = targetHistory
        val index = current.lastIndexOf(newKey)
        if (index >= 0) {
            if (index < current.size - 1) enqueue(current.subList(0, index + 1), StateChange.BACKWARD)
        } else {
            enqueue(current.subList(0, current.size - 1) + newKey, StateChange.BACKWARD)
        }
    }

    fun replaceTop(newTop: Any, direction: Int) {
        val current = targetHistory
        enqueue(current.subList(0, current.size - 1) + newTop, direction)
    }

    @JvmOverloads
    fun jumpToRoot(direction: Int = StateChange.BACKWARD) {
        val current = targetHistory
        if (current.size > 1) enqueue(current.subList(0, 1), direction)
    }

    fun setHistory(newHistory: List<*>, direction: Int) {
        enqueue(checkKeys(newHistory), direction)
    }

    fun addStateChangeCompletionListener(listener: CompletionListener) {
        completionListeners += listener
    }

    fun removeStateChangeCompletionListener(listener: CompletionListener) {
        completionListeners -= listener
    }

    fun k(): Boolean = goBack()

    fun l(newKey: Any) = goTo(newKey)

    fun m(newKey: Any) = goUp(newKey)

    fun n(): Boolean = isStateChangePending()

    fun q(newTop: Any, direction: Int) = replaceTop(newTop, direction)

    private fun checkKeys(keys: List<*>): List<Any> {
        require(keys.isNotEmpty()) { "A history needs at least one key" }
        return keys.map { requireNotNull(it) { "A history cannot hold null keys: $keys" } }
    }

    private fun enqueue(newKeys: List<Any>, direction: Int) {
        queue.addLast(PendingChange(ArrayList(newKeys), direction, initialization = false))
        beginNext()
    }

    private fun beginNext() {
        val changer = stateChanger ?: return
        if (inProgress != null) return
        val pending = queue.removeFirstOrNull() ?: return
        val previousKeys = if (pending.initialization) emptyList() else history
        val stateChange = StateChange(this, previousKeys, pending.newKeys, pending.direction)
        inProgress = stateChange
        inProgressNewKeys = pending.newKeys
        changer.handleStateChange(stateChange) { complete(stateChange) }
    }

    private fun complete(stateChange: StateChange) {
        if (inProgress !== stateChange) return // already completed, or given up by removeStateChanger
        history = inProgressNewKeys!!
        inProgress = null
        inProgressNewKeys = null
        dropUnusedViewStates()
        for (listener in completionListeners.toList()) listener.stateChangeCompleted(stateChange)
        beginNext()
    }

    private fun dropUnusedViewStates() {
        val keep = HashSet<Any>(history).apply { queue.forEach { addAll(it.newKeys) } }
        viewStates.keys.retainAll(keep)
    }

    internal fun saveViewState(key: Any, state: SavedViewState) {
        viewStates[key] = state
    }

    internal fun getSavedViewState(key: Any): SavedViewState? = viewStates[key]

    /** The history (each key must be Parcelable) and the saved view states, for the activity's saved state. */
    internal fun toBundle(): Bundle {
        val keys = targetHistory
        val bundle = Bundle()
        bundle.putParcelableArrayList(KEY_HISTORY, ArrayList(keys.map { it.asParcelable() }))
        val states = ArrayList<Bundle>()
        for ((key, state) in viewStates) {
            if (key !in keys) continue
            states += Bundle().apply {
                putParcelable(KEY_STATE_KEY, key.asParcelable())
                putSparseParcelableArray(KEY_STATE_HIERARCHY, state.hierarchyState)
                putParcelable(KEY_STATE_BUNDLE, state.bundle)
            }
        }
        bundle.putParcelableArrayList(KEY_VIEW_STATES, states)
        return bundle
    }

    @Suppress("DEPRECATION")
    internal fun restoreFrom(bundle: Bundle, classLoader: ClassLoader, keyFilter: KeyFilter) {
        bundle.classLoader = classLoader
        val restored: List<Any> = bundle.getParcelableArrayList<Parcelable>(KEY_HISTORY).orEmpty()
        val keys = keyFilter.filterHistory(restored)
        if (keys.isNotEmpty()) history = ArrayList(keys)
        for (state in bundle.getParcelableArrayList<Bundle>(KEY_VIEW_STATES).orEmpty()) {
            state.classLoader = classLoader
            val key = state.getParcelable<Parcelable>(KEY_STATE_KEY) ?: continue
            if (key !in history) continue
            val hierarchy = state.getSparseParcelableArray<Parcelable>(KEY_STATE_HIERARCHY) ?: SparseArray()
            viewStates[key] = SavedViewState(hierarchy, state.getParcelable(KEY_STATE_BUNDLE))
        }
    }

    private fun Any.asParcelable(): Parcelable =
        this as? Parcelable ?: throw IllegalStateException("Navigation key $this must be Parcelable to be saved")

    private companion object {
        const val KEY_HISTORY = "simplestack.history"
        const val KEY_VIEW_STATES = "simplestack.viewStates"
        const val KEY_STATE_KEY = "key"
        const val KEY_STATE_HIERARCHY = "hierarchy"
        const val KEY_STATE_BUNDLE = "bundle"
    }
}
