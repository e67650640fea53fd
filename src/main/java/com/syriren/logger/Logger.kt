package com.syriren.logger

import android.util.Log

@PublishedApi
@Suppress("WeakerAccess")
internal object Logger {
    /** List of currently planted (installed) [Tree]s.  */
    @JvmField
    val plantedTrees = mutableListOf<Tree>()

    /** Array of planted trees, iterated when logging. */
    @JvmField
    var forest: Array<Tree> = emptyArray()

    fun isLoggable(priority: Int, tag: String?): Boolean {
        // True if any tree accepts; an empty forest rejects everything.
        return forest.any { it.isLoggable(priority, tag) }
    }

    /** @see Tree.emit */
    fun log(priority: Int, tag: String?, t: Throwable?, message: String?) {
        // Iterates forest, not plantedTrees, so only trees copied into the array receive output.
        for (tree in forest) {
            if (tree.isLoggable(priority, tag)) {
                tree.emit(priority, tag, t, message)
            }
        }
    }

    /** Logs at [Log.DEBUG]; [message] is only built when a tree logs it. */
    inline fun d(throwable: Throwable? = null, message: () -> String) {
        // The lambda runs only after isLoggable passes, so the message is never built when no tree
        // accepts DEBUG.
        if (isLoggable(Log.DEBUG, null)) log(Log.DEBUG, null, throwable, message())
    }

    /**
     * String overloads skip the isLoggable pre-check; the message is already built, and each tree
     * still filters in log.
     */
    fun d(throwable: Throwable?, message: String) = log(Log.DEBUG, null, throwable, message)

    fun d(message: String) = log(Log.DEBUG, null, null, message)

    /** Logs at [Log.INFO]; [message] is only built when a tree logs it. */
    inline fun i(throwable: Throwable? = null, message: () -> String) {
        if (isLoggable(Log.INFO, null)) log(Log.INFO, null, throwable, message())
    }

    fun i(throwable: Throwable?, message: String) = log(Log.INFO, null, throwable, message)

    fun i(message: String) = log(Log.INFO, null, null, message)

    /** Logs at [Log.WARN]; [message] is only built when a tree logs it. */
    inline fun w(throwable: Throwable? = null, message: () -> String) {
        if (isLoggable(Log.WARN, null)) log(Log.WARN, null, throwable, message())
    }

    fun w(throwable: Throwable?, message: String) = log(Log.WARN, null, throwable, message)

    fun w(message: String) = log(Log.WARN, null, null, message)

    /** Logs at [Log.ERROR]; [message] is only built when a tree logs it. */
    inline fun e(throwable: Throwable? = null, message: () -> String) {
        if (isLoggable(Log.ERROR, null)) log(Log.ERROR, null, throwable, message())
    }

    fun e(throwable: Throwable?, message: String) = log(Log.ERROR, null, throwable, message)

    fun e(message: String) = log(Log.ERROR, null, null, message)
}

/** Logs at [Log.DEBUG] through [Logger]; [message] is only built when a tree logs it. */
inline fun logd(throwable: Throwable? = null, message: () -> String) = Logger.d(throwable, message)

/** Logs at [Log.ERROR] through [Logger]; [message] is only built when a tree logs it. */
inline fun loge(throwable: Throwable? = null, message: () -> String) = Logger.e(throwable, message)
