// Stand-in for Firebase Performance's Trace (not served): times the span between start() and stop().
package com.google.firebase.perf.metrics

class Trace internal constructor(val name: String) {
    private var startNanos = 0L

    /** The measured duration in nanoseconds, once stopped. */
    var durationNanos: Long = 0L
        private set

    fun start() {
        startNanos = System.nanoTime()
    }

    fun stop() {
        durationNanos = System.nanoTime() - startNanos
    }
}
