/*
 * Stores work hours as an opening and a closing time joined into one text column, leaving each
 * time's format to LocalTimeAdapter.
 */
package com.syriren.makani.store.adapter

import com.syriren.makani.domain.poi.WorkHours
import com.squareup.sqldelight.ColumnAdapter

internal object WorkHoursAdapter : ColumnAdapter<WorkHours, String> {
    override fun encode(value: WorkHours): String {
        val open = LocalTimeAdapter.encode(value.open)
        val close = LocalTimeAdapter.encode(value.close)
        // Open comes first, and decode relies on this order.
        return "$open|$close"
    }

    override fun decode(databaseValue: String): WorkHours {
        val (open, close) = databaseValue.toOpenCloseTimePair
        return WorkHours(open, close)
    }

    private val String.toOpenCloseTimePair
        get() = let {
            // Only the first two parts are read; fewer than two make list[1] throw
            // IndexOutOfBoundsException.
            val list = it.split(WorkHours.Delimiter)
            val open = LocalTimeAdapter.decode(list[0])
            val close = LocalTimeAdapter.decode(list[1])

            Pair(open, close)
        }
}
