package com.syriren.logger

abstract class Tree {
    fun log(priority: Int, tag: String?, t: Throwable?, message: String?) {
        if (isLoggable(priority, null)) {
            emit(priority, null, null, message)
        }
    }

    /**
     * Whether a message should be logged to this tree.
     *
     * The `tag` parameter is supplied if the call is delegated from a tagged tree. May be null.
     */
    open fun isLoggable(priority: Int, tag: String?): Boolean {
        // The default accepts every priority and tag.
        return true
    }

    /**
     * Write a log message to its destination.
     *
     * @param priority Log level.
     * @param t Accompanying exceptions. Null if not there.
     * @param message The message you would like logged.
     */
    abstract fun emit(priority: Int, tag: String?, t: Throwable?, message: String?)
}
