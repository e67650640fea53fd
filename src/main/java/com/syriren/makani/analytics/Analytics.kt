package com.syriren.makani.analytics

object Analytics {
    private var listeners = setOf<AnalyticsLogger>()

    // The Java-style name that several callers use for this object
    val instance: Analytics get() = this

    /**
     * The += builds a new set, so a log call already iterating keeps its old snapshot.
     */
    fun addListener(logger: AnalyticsLogger) =
        synchronized(listeners) {
            listeners += logger
        }

    /**
     * Every listener gets every event; accepts filters only trace.
     */
    fun log(event: AnalyticsEvent) =
        listeners.forEach { logger ->
            logger.log(event)
        }

    // Every logger that accepts the event wraps the traced block in its own trace.
    suspend fun <T> trace(
        event: PerformanceEvent,
        function: suspend () -> T
    ): T =
        listeners.filter { logger -> logger.accepts(event) }
            .fold(
                function
            ) { acc: suspend () -> T, logger: AnalyticsLogger -> { logger.trace(event, acc) } }()
}
