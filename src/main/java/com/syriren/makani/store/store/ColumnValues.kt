/*
 * Decodes a cursor's string column through a ColumnAdapter; a NULL column throws
 * NullPointerException.
 */
package com.syriren.makani.store.store

import com.squareup.sqldelight.ColumnAdapter
import com.squareup.sqldelight.db.SqlCursor

object ColumnValues {
  @JvmStatic
  fun <T : Any> readColumn(
    cursor: SqlCursor,
    columnIndex: Int,
    adapter: ColumnAdapter<T, String>
  ): T = adapter.decode(cursor.getString(columnIndex)!!)
}
