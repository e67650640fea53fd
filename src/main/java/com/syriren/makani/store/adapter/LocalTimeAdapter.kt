/*
 * Stores a LocalTime as its ISO text, for example 09:30, and parses it back on read.
 */
package com.syriren.makani.store.adapter

import com.squareup.sqldelight.ColumnAdapter
import org.threeten.bp.LocalTime

internal object LocalTimeAdapter : ColumnAdapter<LocalTime, String> {
    override fun encode(value: LocalTime) = value.toString()

    override fun decode(databaseValue: String): LocalTime = LocalTime.parse(databaseValue)
}
