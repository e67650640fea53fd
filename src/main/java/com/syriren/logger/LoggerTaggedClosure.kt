/*
 * Acts as a Tree that passes checks and messages on to the global Logger, using its own tag
 * whenever the caller gives none.
 */
package com.syriren.logger

class LoggerTaggedClosure(val tag: String) : Tree() {
    override fun isLoggable(priority: Int, tag: String?): Boolean {
        return Logger.isLoggable(priority, tag ?: this.tag)
    }

    override fun emit(priority: Int, tag: String?, t: Throwable?, message: String?) {
        Logger.log(priority, tag ?: this.tag, t, message)
    }
}
