package com.syriren.makani.store

import com.squareup.sqldelight.db.SqlCursor

/**
 * Reads the NOT NULL text columns of a row; [previous] is the column read just before, which has
 * to be there as well.
 */
internal object CursorColumns {
  @JvmStatic
  fun readString(
    previous: String?,
    cursor: SqlCursor,
    index: Int
  ): String {
    checkNotNull(previous) { "Column ${index - 1} is null" }
    return checkNotNull(cursor.getString(index)) { "Column $index is null" }
  }

  @JvmStatic
  fun requireColumn(
    previous: String?,
    cursor: SqlCursor,
    index: Int
  ): String = readString(previous, cursor, index)
}
