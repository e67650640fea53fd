package com.syriren.utils.common

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Wraps a value that should be handled only once, e.g. a one-shot UI event carried by a UI model.
 *
 * A `null` content stands for "no event".
 */
class Consumable<out T>(private val content: T?) {

    private val consumed = AtomicBoolean(false)

    /**
     * Returns the content the first time it is called, `null` afterwards.
     */
    fun consume(): T? = if (consumed.compareAndSet(false, true)) content else null

    /**
     * Returns the content the first time it is called, `null` afterwards.
     */
    fun getContentIfNotHandled(): T? = consume()

    /**
     * Returns the content without handling it.
     */
    fun peek(): T? = content

    /**
     * The content the first time it is read, `null` afterwards.
     */
    @get:JvmName("consumeValue")
    val value: T? get() = consume()

    /**
     * Returns the content the first time it is called, `null` afterwards.
     */
    fun getValue(): T? = consume()

    override fun toString(): String = "Consumable(content=$content, consumed=${consumed.get()})"
}
