// Stand-in for simple-stack's History (library not served): an immutable list of navigation keys,
// the root first and the top (the shown screen) last.
package com.zhuinden.simplestack

class History<T> private constructor(private val keys: List<T>) : List<T> by keys {

    override fun equals(other: Any?): Boolean = other is List<*> && keys == other

    override fun hashCode(): Int = keys.hashCode()

    override fun toString(): String = keys.toString()

    companion object {
        @JvmStatic
        fun <T> from(keys: List<T>): History<T> = History(ArrayList(keys))
    }
}
