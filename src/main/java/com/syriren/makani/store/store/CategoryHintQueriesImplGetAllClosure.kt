package com.syriren.makani.store.store

import com.squareup.sqldelight.db.SqlCursor
import java.util.Objects

/**
 * Reads a categoryHint row's four columns in table order, 0 to 3.
 */
internal class CategoryHintQueriesImplGetAllClosure : Function1<SqlCursor, Any> {
  override operator fun invoke(cursor: SqlCursor): Any {
    // Checks the columns and always throws; no row is ever built.
    cursor.getString(0)!!
    cursor.getString(1)!!
    if (cursor.getString(2) == null) {
      Objects.requireNonNull(cursor.getString(3))
      throw NullPointerException()
    }
    throw NullPointerException()
  }
}
