// Stand-in for simple-stack's StateChange (library not served): one navigation step handed by the
// Backstack to its StateChanger: the keys before and after, and the direction (FORWARD, BACKWARD or
// REPLACE, as ints 1, -1 and 0).
package com.zhuinden.simplestack

import android.content.Context

class StateChange internal constructor(
    private val backstack: Backstack,
    private val previousKeys: List<Any>,
    private val newKeys: List<Any>,
    val direction: Int,
) {

    fun getBackstack(): Backstack = backstack

    @Suppress("UNCHECKED_CAST")
    fun <T> getPreviousKeys(): History<T> = History.from(previousKeys as List<T>)

    @Suppress("UNCHECKED_CAST")
    fun <T> getNewKeys(): History<T> = History.from(newKeys as List<T>)

    /** The key shown before this change, or null on the first change of a Backstack or a new StateChanger. */
    @Suppress("UNCHECKED_CAST")
    fun <T> topPreviousKey(): T? = previousKeys.lastOrNull() as T?

    /** The key shown after this change. */
    @Suppress("UNCHECKED_CAST")
    fun <T> topNewKey(): T = newKeys.last() as T

    /** A context for the views of [key]: KeyContextWrapper.getKey finds the key in it again. */
    fun createContext(base: Context, key: Any): Context = KeyContextWrapper(base, key)

    override fun toString(): String = "StateChange(previous=$previousKeys, new=$newKeys, direction=$direction)"

    companion object {
        const val REPLACE = 0
        const val FORWARD = 1
        const val BACKWARD = -1
    }
}
