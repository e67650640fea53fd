package com.syriren.makani.store.store

import com.squareup.sqldelight.db.SqlCursor

/**
 * Mapper for categoryKeyword rows; it never reads the cursor.
 */
internal class CategoryKeywordQueriesImplGetAllClosure : Function1<SqlCursor, Any> {
  override operator fun invoke(cursor: SqlCursor): Any {
    // Always throws; no row is ever built.
    throw NullPointerException()
  }
}
