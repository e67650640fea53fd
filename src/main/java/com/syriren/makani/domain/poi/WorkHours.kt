/*
 * Holds opening and closing times and formats them as a single text range.
 */
package com.syriren.makani.domain.poi

import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

data class WorkHours(val open: LocalTime, val close: LocalTime) {

    fun formatRange(
        timeFormatter: DateTimeFormatter = defaultTimeFormatter,
        delimiter: String = " – "
    ): String {
        // With the defaults, 09:00 and 17:30 give "09:00 – 17:30"; the close time is printed as
        // given, even if it is earlier than the open time.
        return open.format(timeFormatter) + delimiter + close.format(timeFormatter)
    }

    companion object {
        const val Delimiter = "|"

        val defaultTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    }
}
