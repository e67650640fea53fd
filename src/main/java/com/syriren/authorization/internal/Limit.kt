package com.syriren.authorization.internal

import org.threeten.bp.Duration

/**
 * Allows to limit the number of requests during the time span
 *
 */
internal enum class Limit(val window: Duration, val attempts: Long) {
    DurationLimit(Duration.ofMinutes(30L), 3L),
    OneRequestLimit(Duration.ofMinutes(1), 1);

    companion object {
        /**
         * The highest attempts value across all limits. With the values above this is 3.
         */
        val maxAllowed: Long = values().maxOf { it.attempts }
    }
}
