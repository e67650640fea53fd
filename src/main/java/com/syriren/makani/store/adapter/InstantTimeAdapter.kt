/*
 * Stores an Instant as its toString text and parses it back. Text not in that form makes decode
 * throw.
 */
package com.syriren.makani.store.adapter

import com.squareup.sqldelight.ColumnAdapter
import org.threeten.bp.Instant

// ISO-8601 text, which SQLite's date functions read.
internal object InstantTimeAdapter : ColumnAdapter<Instant, String> {
    override fun encode(value: Instant) = value.toString()

    override fun decode(databaseValue: String): Instant = Instant.parse(databaseValue)
}
