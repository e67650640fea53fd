/*
 * Reads column 0 of a cursor row as a non-null Long.
 */
package com.syriren.makani.store.store

import com.squareup.sqldelight.db.SqlCursor

private class TagQueriesImplChangesClosure : (SqlCursor) -> Long {
  override fun invoke(cursor: SqlCursor): Long {
    return cursor.getLong(0)!!
  }
}
