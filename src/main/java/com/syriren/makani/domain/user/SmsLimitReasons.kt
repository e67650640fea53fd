/*
 * Supplies SMS-limit messages: one fixed text, plus formatters taking a limit count, a period and
 * a wait duration.
 */
package com.syriren.makani.domain.user

import org.threeten.bp.Duration

interface SmsLimitReasons {
    val limitMessage: String
    fun formatWaitTime(waitTime: Duration): String
    fun formatLimitWithWait(limit: Long, period: Duration, waitTime: Duration): String
    fun formatLimitExceeded(limit: Long, period: Duration): String
}
