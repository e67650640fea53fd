package com.syriren.makani.store.adapter

import com.squareup.sqldelight.ColumnAdapter

// SQLite has no boolean type: 1 is true, anything else false.
internal object BooleanAdapter : ColumnAdapter<Boolean, Long> {
    override fun encode(value: Boolean) = if (value) 1L else 0L

    override fun decode(databaseValue: Long) = databaseValue == 1L
}
