/*
 * A private class implementing the function type from SqlCursor to Tag.
 */
package com.syriren.makani.store.store

import com.syriren.makani.store.Tag
import com.squareup.sqldelight.db.SqlCursor

private class TagQueriesImplGetAllClosure : (SqlCursor) -> Tag {
  override fun invoke(cursor: SqlCursor): Tag {
    throw NullPointerException()
  }
}
