/*
 * Stores a UUID as its string form; UUID.fromString throws IllegalArgumentException on malformed
 * text.
 */
package com.syriren.makani.store.adapter

import com.squareup.sqldelight.ColumnAdapter
import java.util.UUID

internal object UuidAdapter : ColumnAdapter<UUID, String> {
    override fun encode(value: UUID) = value.toString()
    override fun decode(databaseValue: String): UUID = UUID.fromString(databaseValue)
}
